/*
 * Shows one auction lot's detail screen. onViewCreated binds the already inflated layout and, when
 * the navigation arguments name an auction, fills the header from a cached preview. It then
 * subscribes to the view model's LiveData and flows, many of which only ask the shared
 * AuctionDetailSection to redraw. The view model gets the navigation parameters only after every
 * observer is in place. Fragment fields such as isStickyBidVisible, isAlphaVisible, isFlagged and
 * isNewLotEnabled carry state between those observers, the scroll and offset listeners, and the
 * helpers showNewLot and updateProgressVisibility, which decide where the toolbar, progress bar
 * and new-lot banners sit. ThemeProvider colours tint the header, toolbar and action buttons.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import app.flow.HiltFragmentBase
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.brasario.domain.review.model.CustomerReview
import com.brasario.models.auction.category.Category
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.xwray.groupie.GroupieAdapter

import crashreporting.CrashReporter
import app.ui.binding2.AuctionDetailBinding2
import dagger.hilt.android.AndroidEntryPoint
import decoration.DividerDecoration
import app.flow.CheckedChangeAdapter
import app.flow.ClosedAuctionShadowDecoration
import app.di.ImageCarouselAction
import app.di.RedirectToBrowserAction
import app.di.AuctionDetailAction
import com.brasario.components.ui.newlot.NewLotComponent
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateAuction
import app.flow.SingleAuctionDetailFragmentArgs
import events.EventObserver
import haptics.vibrate
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import state.MessageLoadedState

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.AuctionDetailSection
import nl.brasario.auctionplatform.features.main.MainViewModel
import nl.brasario.auctionplatform.uibinding.ImageResource
import nl.brasario.auctionplatform.uibinding.VibrationType

import timber.log.Timber
import app.util.setImmersiveMode
import viewbinding.AuctionActionsBinding

@AndroidEntryPoint
class SingleAuctionDetailFragment : HiltFragmentBase(1) {

    /**
     * Built anew in each onViewCreated and fed to both adapters, so touching it before the view
     * exists throws.
     */
    lateinit var auctionDetailSection: AuctionDetailSection

    @JvmField var category: Category? = null

    @Inject
    lateinit var themeProvider: ThemeProvider

    @Inject
    lateinit var crashReporter: CrashReporter

    @Inject
    lateinit var navigator: NavigationController

    lateinit var binding: AuctionDetailBinding2

    /**
     * Never read or written in the code shown here.
     */
    var isReady = false
    /**
     * Mirrors the view model's stickyBidVisible; showNewLot and updateProgressVisibility both read
     * it.
     */
    var isStickyBidVisible = false
    /**
     * True while the app bar header is scrolled fully out of sight; the list scroll listener moves
     * the toolbar only then.
     */
    var isFlagged = false
    /**
     * The latest detail result; openImageGallery takes the gallery's image list from it.
     */
    var auction: AuctionDetailResult? = null
    var isFirstLoad = false

    val viewModel: SingleAuctionDetailViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Mirrors the view model's progressVisible; the toolbar progress bar shows only when this and
     * isStickyBidVisible are both true.
     */
    var isAlphaVisible = true
    /**
     * A fragment field, so a dismissed banner stays hidden after the view is rebuilt, for as long
     * as this fragment instance lives.
     */
    var isNewLotEnabled = true

    /**
     * Fires on the alarm check box: retints it, gives a soft vibration and passes the new state to
     * the view model.
     */
    val alarmCheckChangedListener =
        CheckedChangeAdapter { _, isChecked ->
            updateAlarmTint()
            // Read through actions(), so this only works while the binding exists.
            actions().alarm.vibrate(VibrationType.SOFT)
            viewModel.toggleAlarm(isChecked)
        }

    /**
     * Same steps as the alarm listener, for the favourite check box.
     */
    val favoriteCheckChangedListener =
        CheckedChangeAdapter { _, isChecked ->
            updateFavoriteTint()
            actions().favorite.vibrate(VibrationType.SOFT)
            viewModel.toggleFavorite(isChecked)
        }

    /**
     * Registered as a field initialiser because the Activity Result API needs registration before
     * the fragment is created; location answers go to LocationPermissionCallback.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            { LocationPermissionCallback(this).onActivityResult(it) }
        )

    /** Asks for the notification permission an alarm needs; NotificationPermissionCallback gets the answer. */
    val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            NotificationPermissionCallback(this)
        )

    /**
     * Item clicks from the detail list go to this handler, which holds a reference back to the
     * fragment.
     */
    val itemClickHandler = AuctionDetailClickListener(this)

    /**
     * Holds the main detail list; fragment fields, so they outlive each view and are detached in
     * onDestroyView.
     */
    val auctionDetailAdapter = GroupieAdapter()
    /**
     * Holds only the section's related items and is attached only when the layout has a separate
     * recyclerView.
     */
    val relatedAdapter = GroupieAdapter()

    val navArgs by navArgs<SingleAuctionDetailFragmentArgs>()

    val imageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    val loginResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Runs once per fragment instance, not per view, so the view event is logged once even when
     * the view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nulling all four transitions makes the screen appear and leave with no animation.
        sharedElementEnterTransition = null
        sharedElementReturnTransition = null
        enterTransition = null
        returnTransition = null
        viewModel.logViewAuctionEvent()
    }

    /**
     * The adapters live as fields beyond the view, so clearing them drops their link to the
     * destroyed RecyclerViews.
     */
    override fun onDestroyView() {
        binding.secondRecyclerView.adapter = null
        // recyclerView exists only in some layout variants, hence the safe call.
        binding.recyclerView?.adapter = null
        super.onDestroyView()
    }

    /**
     * The lot is added to the recent list each time the screen stops being in front.
     */
    override fun onPause() {
        viewModel.addToRecent()
        super.onPause()
        // Immersive mode is set back to true on pause and to false while the screen is shown
        // (onResume, onViewCreated).
        setImmersiveMode(requireActivity().window, true)
    }

    override fun onResume() {
        super.onResume()
        setImmersiveMode(requireActivity().window, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setImmersiveMode(requireActivity().window, false)
        // The view was already inflated from the layout the base class picks for index 1, so it is bound
        // here rather than inflated again.
        binding = DataBindingUtil.bind(requireView())!!
        // The view model and view lifecycle owner are set so layout bindings can observe LiveData.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The third argument is true when the layout has no separate related list.
        auctionDetailSection = AuctionDetailSection(itemClickHandler, themeProvider, binding.recyclerView == null)
        auctionDetailAdapter.update(listOf(auctionDetailSection))
        relatedAdapter.update(listOf(auctionDetailSection.relatedItems))
        binding.imageSlider.onClickImage = { position ->
            openImageGallery(position)
        }
        // Copies the selected auction's theme before any tinting, since updateAlarmTint and
        // updateFavoriteTint return early without one.
        viewModel.theme = viewModel.selectedAuction.value?.theme
        // Pads the list's bottom by the system bar height so the last rows clear the navigation
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.secondRecyclerView.updatePadding(bottom = systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        val decoration = DividerDecoration(
            requireContext(),
            ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)
        )
        // One shadow decoration instance serves both lists.
        val shadowDecoration =
            ClosedAuctionShadowDecoration(requireContext())
        binding.secondRecyclerView.apply {
            adapter = auctionDetailAdapter
            addItemDecoration(decoration)
            addItemDecoration(shadowDecoration)
            // Predictive item animations are off and itemAnimator is null, so content changes
            // redraw rows without change animations.
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }
            // Groupie uses an item's layout as its view type, so a pool size of 0 keeps no
            // detached image-carousel rows for reuse.
            recycledViewPool.setMaxRecycledViews(R.layout.item_image_carousel, 0)
            itemAnimator = null
        }

        binding.recyclerView?.apply {
            adapter = relatedAdapter
            addItemDecoration(shadowDecoration)
        }

        val parameter = navArgs.parameters
        // Only an auction parameter can look up a cached preview; other parameters go straight to
        // the full load.
        if (parameter is AuctionDetailParameter.Auction) {
            // Looks up a lightweight summary already held by the view model so the header can be
            // filled before the full detail arrives.
            val auctionMini =
                viewModel.findAuctionMini(
                    erpProductId = parameter.erpProductId,
                    productId = parameter.productId,
                    auctionListId = parameter.lotId
                )
            binding.auctionInfo.backButton.clipToOutline = true
            // The preview header has its own back button, wired the same way as the main one.
            binding.auctionInfo.backButton.setOnClickListener {
                findNavController().navigateUp()
            }
            if (auctionMini != null) {
                // The preview is handed to the view model as transition data.
                viewModel.setTransitionData(auctionMini)
                auctionMini.theme?.let {
                    // A theme unknown to ThemeProvider is skipped rather than applied.
                    if (themeProvider.hasTheme(it))
                        applyThemeColor(it)
                }
                // With a preview available the shimmer placeholder is removed at once.
                binding.auctionInfo.shimmer.visibility = View.GONE
                binding.auctionInfo.titleView.text = auctionMini.title
                // The favourite button appears only when the preview carries a favourite state;
                // null hides it.
                binding.auctionInfo.actions.favorite.visibility =
                    if (auctionMini.favorite != null) View.VISIBLE else View.GONE
                // lastChecked is kept in step with the checked state set on the next line.
                favoriteCheckChangedListener.lastChecked = auctionMini.favorite == true
                binding.auctionInfo.actions.favorite.isChecked = auctionMini.favorite == true
                // All three actions stay disabled while only preview data is shown.
                binding.auctionInfo.actions.alarm.isEnabled = false
                binding.auctionInfo.actions.share.isEnabled = false
                binding.auctionInfo.actions.favorite.isEnabled = false
                // The first preview image fills both the header and avatar images; with no images
                // both get the placeholder.
                val image = auctionMini.images?.firstOrNull()
                if (image != null) {
                    binding.auctionInfo.image.load(image)
                    binding.avatarImage.load(image)
                } else {
                    binding.auctionInfo.image.setImageResource(R.drawable.auction_image_placeholder)
                    binding.avatarImage.setImageResource(R.drawable.auction_image_placeholder)
                }
                // Loading and badge changes only redraw the section's items.
                viewModel.loadingState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .onEach {
                        auctionDetailSection.notifyChanged()
                    }.launchIn(viewLifecycleOwner.lifecycleScope)
                viewModel.badgeState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .onEach {
                        auctionDetailSection.notifyChanged()
                    }.launchIn(viewLifecycleOwner.lifecycleScope)

                val categoryName = auctionMini.categoryName
                if (categoryName != null) {
                    binding.auctionInfo.categoryView.text = categoryName
                }
                // Exactly one of category text and category placeholder is visible: the text when
                // a name exists, the placeholder otherwise.
                binding.auctionInfo.categoryView.visibility =
                    if (categoryName != null) View.VISIBLE else View.GONE
                binding.auctionInfo.categoryPlaceholder.visibility =
                    if (categoryName == null) View.VISIBLE else View.GONE
            } else {
                // Without a preview the shimmer stays visible until real data arrives.
                Timber.d("No auction preview available")
                binding.auctionInfo.shimmer.visibility = View.VISIBLE
                binding.auctionInfo.image.setImageResource(R.drawable.auction_image_placeholder)
            }
        }

        // The sticky bid bar is optional in the layout; its visibility starts from the fragment's
        // last known state.
        binding.stickyBid?.let {
            it.visibility = if (isStickyBidVisible) View.VISIBLE else View.GONE
            // Keep the hidden sticky bid below its own bottom edge
            it.doOnLayout { _ ->
                if (it.visibility != View.VISIBLE) {
                    // Shifting it down by its own height puts the hidden bar just below its bottom
                    // edge, ready to slide in.
                    it.translationY = it.height.toFloat()
                }
            }
            // Bid, step-down, step-up and login clicks all go straight to the view model.
            it.setOnClickBid { amount ->
                viewModel.placeBid(amount)
            }
            it.onBidDecrease = {
                viewModel.decreaseBid()
            }
            it.onBidIncrease = {
                viewModel.increaseBid()
            }
            it.setOnClickLogin {
                viewModel.login()
            }
        }

        val layoutManager = binding.secondRecyclerView.layoutManager as LinearLayoutManager
        // AuctionDetailScrollListener gets the list's layout manager and the fragment to react to
        // list scrolling.
        binding.secondRecyclerView.addOnScrollListener(AuctionDetailScrollListener(layoutManager, this))

        viewModel.countdownSecondsState.observe(viewLifecycleOwner) {
            auctionDetailSection.notifyChanged()
        }
        viewModel.auctionClosedEvent.observe(viewLifecycleOwner) {
            auctionDetailSection.notifyChanged()
        }
        // Every alarm state goes through setAlarmChecked, which updates the section, the check box
        // and its tint.
        viewModel.alarmState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                setAlarmChecked(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The view model asks for the notification permission through a one-shot event.
        viewModel.notificationPermissionEvent.observe(viewLifecycleOwner, EventObserver {
            RequestNotificationPermissionAction(this)()
        })
        // One-shot alarm state events are passed to AlarmStateHandler.
        viewModel.alarmStateEvent.observe(viewLifecycleOwner, EventObserver(AlarmStateHandler(this)))

        // These stay hidden until the first detail result arrives.
        val detailViews = listOf(
            binding.secondRecyclerView,
            binding.appBar,
            binding.toolbarInclude.root,
            binding.backButton
        )
        // Set once the first result has made the detail views visible
        var viewsShown = false
        // Each result is stored in auction for the image gallery and handed to the section.
        viewModel.auctionDetailResultState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { result ->
                auction = result
                auctionDetailSection.updateDetail(result)
                // viewsShown is local to this onViewCreated call, so a rebuilt view reveals its
                // views again on its first result.
                if (!viewsShown) {
                    viewsShown = true
                    detailViews.forEach { it.isVisible = true }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The load's states: the loading layout, the error header with its reload button, and for
        // each result the favourite check box and, for a lot the customer won, the winner screen.
        // The loading layout covers the detail's views, which stay laid out under it (the first
        // result shows them above).
        val detailsStateCollector = AuctionDetailsStateCollector(this, Ref.BooleanRef(), emptyList())
        // A fresh BooleanRef is given to each new view's collector, so its flag starts anew for
        // every view.
        viewModel.auctionDetailsState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { detailsStateCollector.collect(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The bidding row and the bid list follow the logged-in user.
        viewModel.session.observe(viewLifecycleOwner) { SingleAuctionDetailFragmentObserveAuctionDetails3(this)(it) }
        // A duplicate-lot event first redraws the section, then lets DuplicateAuctionHandler run
        // as a coroutine tied to the view.
        viewModel.duplicateLotEvent.observe(viewLifecycleOwner, EventObserver {
            auctionDetailSection.notifyChanged()
            // A new lot of this product shows the new-lot banners, which open it.
            viewLifecycleOwner.lifecycleScope.launch { DuplicateAuctionHandler(this@SingleAuctionDetailFragment)(it) }
        })
        viewModel.appSettings.observe(viewLifecycleOwner) {
            auctionDetailSection.notifyChanged()
        }
        // The one-click bid toggle and the lot's bid row follow the stored choice.
        viewModel.oneClickBidEnabled
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { OneClickBidHandler(this)(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.loadingProgressState.observe(viewLifecycleOwner) {
            auctionDetailSection.notifyChanged()
        }
        viewModel.auctionStatus.distinctUntilChanged().observe(viewLifecycleOwner) {
            auctionDetailSection.notifyChanged()
        }
        viewModel.auctionDetailFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                auctionDetailSection.notifyChanged()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The sticky bid state feeds the field, the bar itself and the progress bar's visibility.
        viewModel.stickyBidVisible.observe(viewLifecycleOwner) { visible ->
            isStickyBidVisible = visible
            binding.stickyBid?.isVisible = visible
            updateProgressVisibility()
        }
        viewModel.auctionTitle.observe(viewLifecycleOwner) {
            auctionDetailSection.notifyChanged()
        }
        // The progress bar shows only when this and the sticky bid are both visible.
        viewModel.progressVisible.observe(viewLifecycleOwner) { visible ->
            isAlphaVisible = visible
            updateProgressVisibility()
        }
        // Related auctions and promos fill the section's two carousel lists, which are rebuilt
        // after either one changes.
        viewModel.relatedAuctions
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                auctionDetailSection.relatedAuctions = it
                auctionDetailSection.updateAuctionCarousels()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.auctionPromos
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                auctionDetailSection.recentAuctions = it
                auctionDetailSection.updateAuctionCarousels()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The view model builds the share intent; the fragment only starts it.
        viewModel.shareEvent.observe(viewLifecycleOwner, EventObserver { intent ->
            startActivity(intent)
        })
        viewModel.directDealEvent.observe(viewLifecycleOwner, EventObserver {
            auctionDetailSection.notifyChanged()
        })
        viewModel.directDealErrorEvent.observe(viewLifecycleOwner, EventObserver {
            auctionDetailSection.notifyChanged()
        })
        // The payment link of a won lot's order opens in the browser.
        viewModel.paymentLinkEvent.observe(viewLifecycleOwner, EventObserver { url ->
            findNavController().navigate(RedirectToBrowserAction(url))
        })
        // Navigation events carry ready-made directions for the nav controller.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { directions ->
            findNavController().navigate(directions)
        })
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver { message ->
            Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
        })
        // Position changes animate the list through scrollToPosition.
        viewModel.scrollPosition.observe(viewLifecycleOwner) { position ->
            scrollToPosition(position)
        }

        // Any new-lot data change re-checks the banners without forcing them.
        viewModel.newLotData.observe(viewLifecycleOwner) {
            showNewLot(false)
        }

        binding.secondRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Once the header has scrolled away the toolbar follows the list: up when
                // scrolling down, back in when scrolling up, never past its resting place.
                if (isFlagged) {
                    // Cancelling any running toolbar animation lets the finger's movement take
                    // over without a jump; the progress bar follows the toolbar.
                    toolbar().animate().withEndAction(null).cancel()
                    // With a 56 px toolbar at -10 px, scrolling down 20 moves it to -30 and a
                    // further 60 clamps it to -56; scrolling up 30 from -10 stops at 0.
                    toolbar().translationY = (toolbar().translationY - dy)
                        .coerceIn(-toolbar().height.toFloat(), 0f)
                    auctionProgress().translationY = toolbar().translationY
                }
            }
        })

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            // isFlagged is true while the header is scrolled fully out of sight.
            val isFlaggedNew = -verticalOffset.toFloat() / appBar.height.toFloat() >= 1f
            // Acts only on a change of state, not on every offset callback.
            if (isFlagged != isFlaggedNew) {
                isFlagged = isFlaggedNew
                // When the header comes back into view the toolbar slides out above the screen,
                // and the progress bar tracks it on each animation frame.
                if (!isFlaggedNew) {
                    toolbar().animate().cancel()
                    toolbar().animate()
                        .translationY(-toolbar().height.toFloat() - binding.dividerView.height)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setUpdateListener { auctionProgress().translationY = toolbar().translationY }
                }
            }
        })

        // Move the toolbar and progress out of sight until they are needed
        toolbar().doOnLayout {
            // The toolbar goes up by its own height plus the divider's height, the same resting
            // place the offset listener animates it back to.
            toolbar().translationY = -toolbar().height.toFloat() - binding.dividerView.height
            // The progress bar moves up by the toolbar's height only and is fully transparent
            // until updateProgressVisibility fades it in.
            auctionProgress().translationY = -toolbar().height.toFloat()
            auctionProgress().alpha = 0f
        }

        // The favourite and alarm listeners are attached only after the preview has set their
        // first checked states.
        actions().share.setOnClickListener(ShareClickListener(this))
        actions().favorite.setOnCheckedChangeListener(favoriteCheckChangedListener)
        actions().alarm.setOnCheckedChangeListener(alarmCheckChangedListener)

        // Progress changes are animated on the toolbar's progress bar.
        viewModel.progressState.observe(viewLifecycleOwner) { progress ->
            auctionProgress().setProgressCompat(progress, true)
        }
        // Applies the starting values of isAlphaVisible and isStickyBidVisible to the progress
        // bar.
        updateProgressVisibility()

        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(requireView(), R.string.generic_error, Snackbar.LENGTH_LONG).show()
        })
        viewModel.bidNotifications.observe(viewLifecycleOwner, EventObserver { message ->
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        })
        // The event wrapper's content is handed to ConsentHandler on each consent state.
        viewModel.consentState.observe(viewLifecycleOwner) {
            ConsentHandler(this)(it.content)
        }

        // The listener returns false, so touches are never consumed and the list scrolls normally.
        binding.secondRecyclerView.setOnTouchListener { _, _ -> false }
        binding.backButton.clipToOutline = true
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Runs in the view model's scope, so tracking is not cancelled when the view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.trackAuctionDetailScreenView()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each time the view reaches RESUMED the banners are re-checked, for example after
            // returning from another screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                showNewLot(false)
            }
        }
        viewModel.loadState.observe(viewLifecycleOwner) {
            auctionDetailSection.notifyChanged()
        }
        viewModel.alarmState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                updateAlarmTint()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The parameters are handed over last, after every observer and listener above is in
        // place.
        viewModel.setDetailParams(navArgs.parameters)

        // Dismissing either banner turns off both banners for the fragment's lifetime and hides
        // them.
        binding.secondaryNewLot?.onClickDismiss = {
            isNewLotEnabled = false
            showNewLot(false)
        }

        binding.primaryNewLot.onClickDismiss = {
            isNewLotEnabled = false
            showNewLot(false)
        }
    }

    /**
     * Opens the full-screen image gallery at the tapped image.
     */
    fun openImageGallery(position: Int) {
        val navController = findNavController()
        val destinationId = navController.currentDestination?.id
        // Navigation happens only while this detail screen is the current destination, so a second
        // tap after leaving does nothing.
        if (destinationId == R.id.auctionDetailsFragment) {
            // Images come from the last loaded result; before any result, the gallery gets an
            // empty array.
            val images: Array<ImageResource> =
                (auction?.auctionDetail?.imageCollection ?: emptyList())
                    .map { ImageResource.Cdn(it) }
                    .toTypedArray()
            navController.navigate(
                ImageCarouselAction(position, images)
            )
            // A new destination listener is added on each gallery opening.
            navController.addOnDestinationChangedListener(
                DestinationChangedListener(this)
            )
        }
    }

    /** Shows the lot's customer reviews under its reviews summary. */
    fun showRelatedAuctions(reviews: List<CustomerReview>) {
        auctionDetailSection.reviewSection.bindCommentSection(MessageLoadedState(reviews))
    }

    /**
     * Pushes an alarm state from the view model into the section, the alarm row and the toolbar
     * check box.
     */
    fun setAlarmChecked(isChecked: Boolean) {
        auctionDetailSection.alarmEnabled = isChecked
        val alarmItem = auctionDetailSection.categoryAuctionsItem
        // The alarm row is redrawn only when its state really differs.
        if (alarmItem != null && alarmItem.checked != isChecked) {
            alarmItem.checked = isChecked
            alarmItem.notifyChanged()
        }
        alarmCheckChangedListener.lastChecked = isChecked
        actions().alarm.isChecked = isChecked
        // The same listener is attached again after isChecked is set.
        actions().alarm.setOnCheckedChangeListener(alarmCheckChangedListener)
        updateAlarmTint()
    }

    /**
     * No theme means no tint change; a theme ThemeProvider doesn't know is also skipped.
     */
    fun updateAlarmTint() {
        val theme = viewModel.theme ?: return
        if (themeProvider.hasTheme(theme)) {
            // An unchecked alarm gets the theme's DYNAMIC500 background tint, and a checked one
            // gets null, which clears the tint.
            val backgroundColor = if (!actions().alarm.isChecked) {
                ColorStateList.valueOf(themeProvider.getColorInt(theme, DynamicColor.DYNAMIC500))
            } else {
                null
            }
            actions().alarm.backgroundTintList = backgroundColor
        }
    }

    /**
     * Same rule as the alarm tint, but with no check that ThemeProvider knows the theme.
     */
    fun updateFavoriteTint() {
        val theme = viewModel.theme ?: return
        val backgroundColor = if (actions().favorite.isChecked) {
            null
        } else {
            ColorStateList.valueOf(themeProvider.getColorInt(theme, DynamicColor.DYNAMIC500))
        }
        actions().favorite.backgroundTintList = backgroundColor
    }

    fun showNotificationPermissionSnackbar() {
        // shouldShowRequestPermissionRationale returns false when the system will not show the
        // request again, so the only way left is the settings screen.
        val shouldOpenSettings =
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        val snackbar = Snackbar.make(
            requireView(), R.string.notifications_permission_denied,
            Snackbar.LENGTH_LONG
        )
        if (shouldOpenSettings) {
            // The action opens this app's details page in the system settings.
            snackbar.setAction(R.string.settings) {
                startActivity(
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireContext().packageName, null))
                )
            }
        }
        snackbar.show()
    }

    /**
     * forceShow lets the banners appear before newLotData is set; once dismissed, nothing shows
     * them again.
     */
    fun showNewLot(forceShow: Boolean) {
        val newLot = viewModel.newLotData.value
        if (isNewLotEnabled && (newLot != null || forceShow)) {
            binding.primaryNewLot.visibility = View.VISIBLE
            // Without the second banner, only the primary one is shown and the method returns
            // here.
            val newLotView = binding.secondaryNewLot ?: return
            // With the sticky bid visible, the second banner slides back to its resting place;
            // otherwise it slides down by its own height and becomes GONE at the end.
            if (isStickyBidVisible) {
                newLotView.animate().translationY(0f).withEndAction(null)
                newLotView.visibility = View.VISIBLE
            } else {
                newLotView.animate()
                    .setInterpolator(FastOutSlowInInterpolator())
                    .translationY(newLotView.height.toFloat())
                    .withEndAction { newLotView.visibility = View.GONE }
            }
            return
        }
        // Reached when banners are disabled or there is no new lot and no force; both banners are
        // hidden.
        binding.secondaryNewLot?.visibility = View.GONE
        binding.primaryNewLot.visibility = View.GONE
    }

    /**
     * Fades the progress bar in only when both flags hold; any other case fades it out and then
     * makes it invisible.
     */
    fun updateProgressVisibility() {
        if (isAlphaVisible && isStickyBidVisible) {
            auctionProgress().animate()
                .alpha(1f)
                .withStartAction { auctionProgress().isVisible = true }
        } else {
            auctionProgress().animate()
                .alpha(0f)
                .withStartAction(null)
                .withEndAction { auctionProgress().isInvisible = true }
        }
    }

    /**
     * Every accent on the screen gets the theme's DYNAMIC500 colour.
     */
    fun applyThemeColor(themeId: String) {
        binding.backButton.imageTintList =
            ColorStateList.valueOf(themeProvider.getColorInt(themeId, DynamicColor.DYNAMIC500))
        binding.dividerView?.backgroundTintList =
            ColorStateList.valueOf(themeProvider.getColorInt(themeId, DynamicColor.DYNAMIC500))
        toolbar().apply {
            // mutate gives the toolbar its own drawable state, so the tint doesn't leak into other
            // users of the same icon.
            navigationIcon = navigationIcon?.mutate()?.apply {
                setTint(themeProvider.getColorInt(themeId, DynamicColor.DYNAMIC500))
            }
        }
        actions().share.imageTintList =
            ColorStateList.valueOf(themeProvider.getColorInt(themeId, DynamicColor.DYNAMIC500))
        binding.auctionInfo.backButton.imageTintList =
            ColorStateList.valueOf(themeProvider.getColorInt(themeId, DynamicColor.DYNAMIC500))
        binding.auctionInfo.lotView.backgroundTintList =
            ColorStateList.valueOf(themeProvider.getColorInt(themeId, DynamicColor.DYNAMIC500))
        binding.auctionInfo.categoryPlaceholder.backgroundTintList =
            ColorStateList.valueOf(themeProvider.getColorInt(themeId, DynamicColor.DYNAMIC500))
        binding.auctionInfo.categoryView.setTextColor(
            themeProvider.getColorInt(
                themeId,
                DynamicColor.DYNAMIC500
            )
        )
        binding.auctionInfo.dividerView.backgroundTintList =
            ColorStateList.valueOf(themeProvider.getColorInt(themeId, DynamicColor.DYNAMIC500))
        // The progress indicator gets two indicator colours, DYNAMIC500 and DYNAMIC600.
        binding.auctionInfo.progressView.setIndicatorColor(
            themeProvider.getColorInt(
                themeId,
                DynamicColor.DYNAMIC500
            ), themeProvider.getColorInt(themeId, DynamicColor.DYNAMIC600)
        )
        // The sticky bid bar, when present, applies the theme itself; the favourite and alarm
        // tints follow.
        binding.stickyBid?.applyCurrentTheme(themeId)
        updateFavoriteTint()
        updateAlarmTint()
    }

    /** Helper function to scroll to a position using SmoothScroller */
    fun scrollToPosition(position: Int) {
        // SNAP_TO_START aligns the target row's top with the list's top.
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }

                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        // Scrolls one row before the given position, so position 5 targets 4; position 0 stays 0,
        // which keeps the target from going negative.
        smoothScroller.targetPosition = if (position == 0) 0 else position - 1
        binding.secondRecyclerView.layoutManager?.startSmoothScroll(
            smoothScroller
        )
    }

    /**
     * Shortcuts into the toolbar include; they reach through binding, so they are only valid while
     * the view exists.
     */
    fun actions(): AuctionActionsBinding = binding.toolbarInclude.actions

    fun auctionProgress(): LinearProgressIndicator = binding.toolbarInclude.auctionProgress

    fun toolbar(): Toolbar = binding.toolbarInclude.toolbar

    /** Shows the new-lot banners, also before the new lot's data is known (DuplicateAuctionHandler). */
    fun updateNewLotVisibility(forceShow: Boolean) = showNewLot(forceShow)

    /** Opens the new lot of this product that the banners announce. */
    fun openAuction(duplicate: DuplicateAuction.Open) {
        val auction = duplicate.auction
        findNavController().navigate(
            AuctionDetailAction(AuctionDetailParameter.Auction(auction.erpProductId, auction.productId, auction.lotId))
        )
    }
}

/** The detail layout's two new-lot banners, as DuplicateAuctionHandler names them. */
val AuctionDetailBinding2.newLotFirst: NewLotComponent get() = primaryNewLot
/**
 * Nullable because the second banner exists only in some layout variants.
 */
val AuctionDetailBinding2.newLotSecond: NewLotComponent? get() = secondaryNewLot

/** The detail layout's header image, shown with the error rows when the lot cannot be loaded (AuctionDetailsStateCollector). */
val AuctionDetailBinding2.errorHeader: View get() = avatarImage
