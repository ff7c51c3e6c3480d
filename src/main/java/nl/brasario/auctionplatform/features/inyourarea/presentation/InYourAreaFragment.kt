/*
 * Shows auctions near a chosen location in a grid, with a strip of category pills above them, and
 * drives both from the state of a ViewModel shared across the location navigation graph. onCreate
 * adds the two sections to their adapters and, on a fresh start only, passes the navigation
 * arguments into the ViewModel. onViewCreated wires the views and collects the state. Each state
 * variant updates the location labels, the auctions section, the swipe-refresh spinner and the
 * back callback. Taps on pills, favorites, permission, reload and location controls go back to the
 * ViewModel or start a navigation.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.os.Bundle
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import animation.InstantInOutInterpolator
import auctions.AuctionsSectionAdapter
import app.ui.list.BaseListFragment
import categories.CategoryPillsSection
import com.brasario.models.auction.category.Category
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.AbstractToolbarListBinding
import decorations.BaseItemModel
import app.di.AuctionDetailAction as ActionToAuctionDetail
import groups.SectionAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import conversions.cloudbridge.CrashReader
import mappers.toAuctionMini
import navargs.InYourAreaFragmentArgs
import navigation.navigateTo
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.inyourarea.model.InYourAreaScreenState
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import pills.ScrollPositionHelper
import app.ui.grid.setGridSpanCount as setGridLayout

@AndroidEntryPoint
class InYourAreaFragment : BaseListFragment(R.layout.fragment_in_your_area) {

    /**
     * Set to true once the permission request returns a result, whether or not the user granted
     * it.
     */
    var permissionRequested = false
    lateinit var binding: AbstractToolbarListBinding
    /**
     * Holds the category of the last Success state and feeds the pill highlight and the pill
     * scroll position.
     */
    private var selectedCategory: Category? = null
    /**
     * Last value given to showLocation; Initial and PermissionRequired reset it to null.
     */
    private var location: CategoryLocation? = null

    @Inject
    lateinit var themeProvider: ThemeProvider

    private val args: InYourAreaFragmentArgs by navArgs()

    /**
     * Scoped to R.id.locationGraph, so every fragment in that graph gets the same instance while
     * the graph is on the back stack.
     */
    val viewModel: InYourAreaViewModel by navGraphViewModels(R.id.locationGraph) {
        defaultViewModelProviderFactory
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. A grant triggers a reload; a denial changes nothing else.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            permissionRequested = true
            if (granted) {
                viewModel.reload()
            }
        }

    private val auctionsAdapter = SectionAdapter()

    /**
     * Lazy, so the callbacks that use viewModel and findNavController are only built once onCreate
     * first touches the section.
     */
    val auctionsSection: AuctionsSectionAdapter by lazy {
        AuctionsSectionAdapter(
            onClick = { auction, sharedElements ->
                val state = viewModel.state.value
                if (state is InYourAreaScreenState.Success) {
                    // The navigation holder gets every auction of the current Success state, plus
                    // the clicked one below. In any other state, the list stored earlier is left
                    // as it was.
                    viewModel.auctionNavigation.auctions = state.locationAuctions.map {
                        it.auction.toAuctionMini()
                    }
                }
                viewModel.auctionNavigation.selectedAuction = auction.toAuctionMini()
                viewModel.clickInYourAreaEvent(auction.productId)
                findNavController().navigate(
                    ActionToAuctionDetail(
                        AuctionDetailParameter.Auction(auction.erpProductId, auction.productId, auction.lotId)
                    ),
                    FragmentNavigatorExtras(*sharedElements)
                )
            },
            onFavoriteClick = { auction, isFavorite ->
                viewModel.toggleFavorite(auction, isFavorite)
            },
            onRequestPermission = {
                locationPermissionLauncher.launch(ACCESS_COARSE_LOCATION)
            },
            onChangeLocation = {
                navigateTo(R.id.action_inYourArea_to_locationDialog, findNavController())
            },
            onReload = {
                viewModel.reload()
            }
        )
    }

    private val pillsAdapter = SectionAdapter()

    /**
     * Lazy because Hilt injects themeProvider in onAttach, which runs before onCreate first reads
     * this.
     */
    private val pillCategoriesSection by lazy {
        CategoryPillsSection(
            onClick = { category ->
                viewModel.setCategory(category)
            },
            onClear = {
                viewModel.deselectCategory()
            },
            themeProvider = themeProvider,
            null
        )
    }

    // Enabled while a category is selected, so back clears the selection first
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        // Only reachable while enabled. The Success branch enables it only when a category is
        // selected, so otherwise back falls through to normal handling.
        override fun handleOnBackPressed() {
            viewModel.deselectCategory()
        }
    }

    private val scrollPositionHelper = ScrollPositionHelper()

    /**
     * Stays true until the auction list reports a scroll. RecyclerView also calls onScrolled with
     * zero deltas after a layout pass, so this can turn false without any user scroll.
     */
    var pendingInit = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sections are added once per fragment instance, so a recreated view reuses them with
        // their content.
        auctionsAdapter.add(auctionsSection)
        pillsAdapter.add(pillCategoriesSection)

        // Only a freshly created fragment pushes the navigation arguments into the shared
        // ViewModel; a recreated one keeps the ViewModel's current values.
        if (savedInstanceState == null) {
            viewModel.setLocation(args.location)
            viewModel.setCategory(args.category)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter(auctionsAdapter)

        // Binds the view already inflated from the constructor layout; the !! throws if the layout
        // has no data binding.
        binding = DataBindingUtil.bind(requireView())!!

        binding.toolbar.setNavigationOnClickListener {
            // Tapping the toolbar scrolls back to the top whenever the list is scrolled down.
            if (binding.list.canScrollVertically(-1)) {
                binding.list.smoothScrollToPosition(0)
            }
        }

        binding.secondaryToolbar.setNavigationOnClickListener {
            hideSecondaryToolbar()

            // The pills are scrolled back to the start only while the auction list has not yet
            // reported a scroll.
            if (pendingInit && binding.pills.canScrollVertically(-1)) {
                binding.pills.smoothScrollToPosition(0)
            }
        }

        // Start with the secondary toolbar hidden above its own position
        binding.secondaryToolbar.doOnLayout {
            // Height is 0 before layout, so the offset is set once the height is known.
            // hideSecondaryToolbar compares against this same value.
            it.translationY = -it.height.toFloat()
        }

        binding.list.adapter = auctionsAdapter
        binding.list.setGridLayout(resources.getInteger(R.integer.in_your_area_span_count))
        binding.list.addItemDecoration(BaseItemModel(requireContext(), null))
        (binding.list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.list.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    pendingInit = false
                }
            })

        binding.pills.adapter = pillsAdapter
        binding.pills.addItemDecoration(BaseItemModel(requireContext(), null))
        // Returning false lets the RecyclerView still handle the touch; only the initial press
        // hides the secondary toolbar.
        binding.pills.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideSecondaryToolbar()
            }
            false
        }

        val fadingViews = listOf(binding.locationLabel, binding.pills)
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                val range = appBar.totalScrollRange
                // verticalOffset runs from 0 when expanded to -range when collapsed. With range
                // 200 and offset -50, alpha is 1 - 0.25 = 0.75; fully collapsed gives 0. A range
                // of 0 is checked first to avoid dividing by zero.
                val alpha = if (range == 0) 1f else 1f + verticalOffset.toFloat() / range
                fadingViews.forEach { it.alpha = alpha }
            }
        )

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload()
        }

        binding.secondaryLocationLabel.setOnClickListener {
            navigateTo(R.id.action_inYourArea_to_locationDialog, findNavController())
        }

        binding.errorLayout.retryButton.setOnClickListener {
            viewModel.reload()
        }

        binding.showOnMap.setOnClickListener {
            navigateTo(R.id.action_inYourArea_to_map, findNavController())
        }

        binding.locationLabel.setOnClickListener {
            navigateTo(R.id.action_inYourArea_to_locationDialog, findNavController())
        }
        binding.locationLabel.isEnabled = true

        // sample emits at most the latest value per 10 ms window and drops intermediate states.
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED.
        viewModel.state
            .sample(10L)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                when (it) {
                    InYourAreaScreenState.Initial -> {
                        showLocation(null)
                        binding.swipeRefresh.isRefreshing = false
                    }
                    InYourAreaScreenState.PermissionRequired -> {
                        showLocation(null)
                        auctionsSection.showPermissionRequired()
                        binding.swipeRefresh.isRefreshing = false
                    }
                    is InYourAreaScreenState.Loading -> {
                        showLocation(it.location)
                        backPressedCallback.isEnabled = false
                        auctionsSection.clear()
                        // When a pull-to-refresh started the load, its spinner is already showing,
                        // so the loading item and requestRefresh are skipped.
                        if (!binding.swipeRefresh.isRefreshing) {
                            auctionsSection.showLoading()
                            requestRefresh()
                        }
                    }
                    is InYourAreaScreenState.NoAuctionFound -> {
                        showLocation(it.location)
                        backPressedCallback.isEnabled = false
                        binding.swipeRefresh.isRefreshing = false
                        auctionsSection.showNoAuctionFound()
                    }
                    is InYourAreaScreenState.Error -> {
                        // Error does not call showLocation, so the labels keep the location from
                        // the previous state.
                        backPressedCallback.isEnabled = false
                        binding.swipeRefresh.isRefreshing = false
                        auctionsSection.showError()
                        updateVisibility(true)
                        CrashReader.report(it.exception)
                    }
                    is InYourAreaScreenState.Success -> {
                        showLocation(it.location)

                        selectedCategory = it.selectedCategory

                        updateVisibility(false)
                        binding.swipeRefresh.isRefreshing = false

                        pillCategoriesSection.showCategories(selectedCategory?.id, it.categories)

                        // Shifted by one for the leading pill in front of the categories
                        val categoryAtPlus1 = it.categories.indexOf(selectedCategory) + 1
                        // Posted so the scroll runs after the pills adapter has received the new
                        // categories.
                        binding.pills.post {
                            binding.pills.scrollToPosition(categoryAtPlus1)
                        }

                        auctionsSection.showAuctions(it.locationAuctions)
                        // Back deselects the category only when one is selected; otherwise it
                        // keeps its default behavior.
                        backPressedCallback.isEnabled = it.selectedCategory != null
                        binding.showOnMap.isVisible = true
                        binding.locationLabel.requestLayout()
                        auctionsSection.setLoadingMore(it.isLoadingMore)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        viewModel.trackInYourAreaScreenView()
    }

    fun hideSecondaryToolbar() {
        // Returns early when the toolbar is already fully hidden, so the animation is not
        // restarted. The float comparison matches because it uses the same expression as the
        // initial offset.
        if (binding.secondaryToolbar.translationY == -binding.secondaryToolbar.height.toFloat()) return
        binding.secondaryToolbar.animate()
            .setInterpolator(InstantInOutInterpolator())
            .translationY(-binding.secondaryToolbar.height.toFloat())
    }

    override fun onDestroyView() {
        // The adapters live on the fragment and outlive the view, so they are detached here to
        // drop their link to the destroyed RecyclerViews.
        binding.list.adapter = null
        binding.pills.adapter = null
        super.onDestroyView()
        backPressedCallback.remove()
    }

    // Shows the location (or a fallback text) with a small arrow in both location labels
    private fun showLocation(location: CategoryLocation?) {
        val name = location?.name

        // Scales the arrow to 65% of its intrinsic size; a 24×24 drawable becomes 15×15 after
        // truncation. If getDrawable returns null, the arrow is left out.
        val draw = ContextCompat.getDrawable(requireContext(), R.drawable.arrow_down)?.apply {
            val size = 0.65f
            setBounds(
                0,
                0,
                (intrinsicWidth * size).toInt(),
                (intrinsicHeight * size).toInt()
            )
        }

        // Builds the label text, a space, the arrow as an image over one space character, another
        // space, then the underlined name.
        val text = buildSpannedString {
            append(getString(R.string.deepLinkAction_locatie))
            append(" ")

            if (draw != null) {
                inSpans(ImageSpan(draw, ImageSpan.ALIGN_BASELINE)) {
                    append(" ")
                }
            }

            append(" ")

            inSpans(UnderlineSpan()) {
                // A null location, as sent by Initial and PermissionRequired, shows the
                // network_error string in place of a name.
                append(name ?: getString(R.string.network_error))
            }
        }

        binding.locationLabel.text = text
        // Both labels get the same text, so the collapsed secondary toolbar shows the same
        // location as the main one.
        binding.secondaryLocationLabel.text = text
        this.location = location
    }
}
