/*
 * Shows a swipeable pager of auction details for the lot chosen in navigation, reading that lot
 * and its list from a shared snapshot view model. onCreate sets up shared-element and enter
 * animations only when the lot is already known, and onViewCreated fills the header from the same
 * lot, installs observers and the pager adapter, and decides when isLoading turns true. The pager
 * position survives pause and resume through viewModel.currentAuction, and recreation through
 * saved state under KEY_SELECTED_AUCTION, which onViewStateRestored and setupAdapter read back.
 * setupAdapter picks the pager's contents: what it already holds, the snapshot list, the single
 * lot, or an empty list plus the navigation parameter.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.flow.AuctionDetailArgs
import app.flow.AuctionDetailTransitionListener
import app.flow.AuctionSnapshotViewModel
import app.flow.HiltFragmentBase
import app.flow.PageChangeListener
import app.flow.ShapeAppearanceTransition
import app.tracking.AnalyticsTracker
import app.util.setImmersiveMode
import coil.imageLoader
import coil.request.ImageRequest
import com.brasario.models.auction.AuctionMini
import compat.getParcelableCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LogHolder
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.FragmentAuctionDetailBinding
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.ViewUtils.Companion.bindText
import ui.util.loadImageResource
import uitext.FormattedResource

@AndroidEntryPoint
class AuctionDetailFragment : HiltFragmentBase(0) {

    @Inject
    lateinit var themeProvider: ThemeProvider

    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Assigned in onViewCreated just before pagerAdapter, so code that reaches binding only
     * through a non-null pagerAdapter never sees it uninitialized.
     */
    private lateinit var binding: FragmentAuctionDetailBinding
    private var pagerAdapter: AuctionDetailAdapter? = null

    /**
     * A direct deal yields null, so findAuction gets null, and every path below handles a missing
     * lot.
     */
    val auctionId: String?
        get() = when (val parameter = navArgs.parameter) {
            is AuctionDetailParameter.Auction -> parameter.erpProductId
            is AuctionDetailParameter.Supplier -> parameter.erpProductId
            is AuctionDetailParameter.DirectDeal -> null
        }

    /**
     * Scoped to this fragment, so currentAuction and the LiveData fields outlive view recreation
     * but not the fragment.
     */
    val viewModel: AuctionSnapshotViewModel by viewModels()
    private val navArgs by navArgs<AuctionDetailArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a known lot, all transitions stay null and the screen appears with no animation.
        val auction = viewModel.findAuction(auctionId)
        // Evaluates to 1 / 1.0 * 150 = 150 ms; the enter transition waits that long, so content
        // slides and fades from 150 to 300 ms, after the shared elements have moved.
        val duration = (1 / 1.0F * DEFAULT_ANIMATION_DURATION).toLong()
        sharedElementEnterTransition =
            if (auction != null) TransitionSet().addTransition(ChangeClipBounds()).addTransition(ChangeTransform())
                .addTransition(ChangeBounds()).addTransition(ShapeAppearanceTransition()).setDuration(duration) else null
        sharedElementReturnTransition = null
        // The image and promo label are shared elements and the favorite button's children are
        // left out, so Slide moves only the rest of the content.
        enterTransition =
            if (auction != null) TransitionSet().addTransition(
                Slide()
                    .excludeTarget(R.id.image, true)
                    .excludeChildren(R.id.favorite_button, true)
                    .excludeTarget(R.id.promo_label, true)
            ).addTransition(Fade()).setDuration(duration).setStartDelay(duration) else null
        returnTransition = null
    }

    override fun onPause() {
        // Remember the current auction so that onResume can position the pager on it again
        pagerAdapter?.let {
            // getOrNull guards against an empty list or an index past its end; nothing is
            // remembered then.
            it.auctions.getOrNull(binding.pager.currentItem)?.let { auction ->
                viewModel.currentAuction = auction
                // Writes into the existing arguments bundle; if the fragment has no arguments,
                // nothing is stored there.
                arguments = arguments?.apply {
                    putParcelable("auction", auction)
                }
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A lot matches only when product id, ERP product id and lot id all agree; -1 leaves the
        // pager where it is, and false jumps without a smooth scroll.
        viewModel.currentAuction?.let { currentAuction ->
            pagerAdapter?.apply {
                auctions.indexOfFirst {
                    it.productId == currentAuction.productId &&
                            it.erpProductId == currentAuction.erpProductId &&
                            it.lotId == currentAuction.lotId
                }.takeIf { it != -1 }
                    ?.let {
                        binding.pager.setCurrentItem(it, false)
                    }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val selectedAuction = pagerAdapter?.auctions?.getOrNull(binding.pager.currentItem)
        // Stores null when no adapter exists or the index is out of range, and onViewStateRestored
        // then reads null.
        outState.putParcelable(KEY_SELECTED_AUCTION, selectedAuction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAuctionDetailBinding.bind(view)
        setImmersiveMode(requireActivity().window, false)
        val auction = viewModel.findAuction(auctionId)
        binding.content.backButton.clipToOutline = true
        binding.content.backButton.setOnClickListener { findNavController().navigateUp() }
        if (auction != null) {
            // The promo label becomes an SVG resource or null; the observer below hides the label
            // view for null.
            viewModel.result.value = auction.promoLabel?.let { ImageResource.Svg(it) }
            // Ordinals 0 to 2 each pick a tag text, 3 gives no tag, which the errorMessage
            // observer hides, and any other ordinal throws.
            viewModel.errorMessage.value = when (auction.type.ordinal) {
                0 -> FormattedResource(2132082800)
                1 -> FormattedResource(2132083342)
                2 -> FormattedResource(2132083353)
                3 -> null
                else -> throw NoWhenBranchMatchedException()
            }
            viewModel.events.value = auction.categoryName
            // Colors are applied only when the provider knows the theme; DYNAMIC500 tints the
            // views, and DYNAMIC600 is the indicator's second color.
            auction.theme?.takeIf { themeProvider.hasTheme(it) }?.let {
                binding.content.tvTag.backgroundTintList =
                    ColorStateList.valueOf(themeProvider.getColorInt(themeName = it, DynamicColor.DYNAMIC500))
                binding.content.categoryShimmer.backgroundTintList =
                    ColorStateList.valueOf(themeProvider.getColorInt(themeName = it, DynamicColor.DYNAMIC500))
                binding.content.category.setTextColor(themeProvider.getColorInt(themeName = it, DynamicColor.DYNAMIC500))
                binding.content.tagBackground.backgroundTintList =
                    ColorStateList.valueOf(themeProvider.getColorInt(themeName = it, DynamicColor.DYNAMIC500))
                binding.content.backButton.imageTintList =
                    ColorStateList.valueOf(themeProvider.getColorInt(themeName = it, DynamicColor.DYNAMIC500))
                binding.content.progressIndicator.setIndicatorColor(
                    themeProvider.getColorInt(themeName = it, DynamicColor.DYNAMIC500),
                    themeProvider.getColorInt(themeName = it, DynamicColor.DYNAMIC600),
                )
            }
            val lotId = auction.lotId
            // Each name includes lotId, so each lot gets its own shared-element names.
            binding.content.image.transitionName = getString(2132082908, lotId)
            binding.content.tvTag.transitionName = getString(2132083896, lotId)
            binding.content.ivPromoLabel.transitionName = getString(2132083761, lotId)
            binding.content.shimmer.isVisible = false
            binding.content.title.text = auction.title
            val isFavored = auction.favorite
            // A null favorite hides the checkbox; all three controls are disabled, so the state is
            // shown but cannot be changed here.
            binding.content.checkBox.checkBox.isVisible = isFavored != null
            binding.content.checkBox.checkBox.isChecked = isFavored == true
            binding.content.checkBox.checkBoxOverlay.isEnabled = false
            binding.content.checkBox.favoriteButton.isEnabled = false
            binding.content.checkBox.checkBox.isEnabled = false
            // The enter transition is postponed, then restarted right after the request is queued;
            // enqueue does not wait for the image to load.
            auction.images?.firstOrNull()?.let { image ->
                postponeEnterTransition()
                lifecycleScope.launch {
                    binding.content.image.apply {
                        context.imageLoader.enqueue(
                            ImageRequest.Builder(context)
                                .data(image)
                                .target(this)
                                .build(),
                        )
                        startPostponedEnterTransition()
                    }
                }
            } ?: binding.content.image.setImageResource(2131231232)
            viewModel.result.observe(viewLifecycleOwner) {
                binding.content.ivPromoLabel.isVisible = it != null
                binding.content.ivPromoLabel.loadImageResource(it)
            }
            viewModel.events.observe(viewLifecycleOwner) {
                // A null category keeps the old text, hides it and shows the shimmer in its place.
                it?.also { binding.content.category.text = it }
                binding.content.category.isVisible = it != null
                binding.content.categoryShimmer.isVisible = it == null
            }
            viewModel.errorMessage.observe(viewLifecycleOwner) {
                binding.content.tvTag.isVisible = it != null
                binding.content.tvTag.bindText(it)
            }
        } else {
            LogHolder.logger.warn()
            binding.content.shimmer.isVisible = true
            binding.content.image.setImageResource(2131231232)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.root.post {
                binding.content.progressIndicator.isVisible = isLoading
            }
        }

        // The adapter starts empty, so setupAdapter decides what the pager finally shows.
        val adapter = AuctionDetailAdapter(this).apply { auctions = emptyList() }
        pagerAdapter = adapter
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(PageChangeListener(this))
        setupAdapter(savedInstanceState)

        val transition = enterTransition as? TransitionSet
        val selectedAuction = viewModel.findAuction(auctionId)
        // The delayed path is taken only on first creation, with an enter transition and a known
        // lot; after recreation or without a lot, isLoading turns true at once.
        if (transition != null && selectedAuction != null && savedInstanceState == null) {
            // Marks loading as done one second after the fragment has been resumed
            val notifyBackupJob = lifecycleScope.launch {
                // The job is a child of the outer coroutine and, being LAZY, does nothing until
                // start(); the outer job goes to the transition listener.
                val job = launch(coroutineContext, CoroutineStart.LAZY) {
                    delay(1000L)
                    viewModel.isLoading.value = true
                }
                // Suspends until the lifecycle reaches RESUMED, so the one-second delay counts
                // from resume, not from view creation.
                lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    job.start()
                }
            }
            transition.addListener(AuctionDetailTransitionListener(notifyBackupJob, this))
        } else {
            viewModel.isLoading.value = true
        }

        requireView().apply {
            // The back button's top margin follows the system bar inset, and the insets are
            // returned unconsumed so other views still get them.
            ViewCompat.setOnApplyWindowInsetsListener(this@apply) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.content.backButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = systemBars.top
                }
                insets
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A lot already stored by onPause wins; a missing bundle becomes an empty one, so the
        // lookup gives null and nothing changes.
        if (viewModel.currentAuction == null) {
            (savedInstanceState ?: Bundle())
                .getParcelableCompat<AuctionMini>(KEY_SELECTED_AUCTION)
                ?.also { viewModel.currentAuction = it }
        }
    }

    private fun setupAdapter(savedInstanceState: Bundle?) {
        // A list left by an earlier tap elsewhere (another tab's category) is not the list of the lot tapped now.
        val previousAuctions = viewModel.auctionsSnapshotUseUseCase.auctions
            ?.takeIf { list -> viewModel.findAuction(auctionId).let { it == null || it in list } }
        val auction = viewModel.findAuction(auctionId)
        pagerAdapter?.also { adapter ->
            when {
                // An adapter that already has items keeps them; only the selected lot is restored
                // from saved state.
                adapter.itemCount > 0 -> {
                    // Restore current auction
                    if (viewModel.currentAuction == null) {
                        (savedInstanceState ?: Bundle())
                            .getParcelableCompat<AuctionMini>(KEY_SELECTED_AUCTION)
                            ?.let { viewModel.currentAuction = it }
                    }
                }

                previousAuctions != null -> {
                    adapter.auctions = previousAuctions
                    // The parameter is cleared because the items come from the list.
                    adapter.parameter = null
                    adapter.notifyDataSetChanged()

                    // Select auction
                    if (auction != null) {
                        // Setting currentAuction lets onResume scroll the pager to this lot.
                        viewModel.currentAuction = auction
                    }

                    // Drop the passed auctions from the arguments
                    if (!isStateSaved) {
                        arguments = arguments?.apply {
                            remove("auctions")
                        }
                    }
                }

                else -> {
                    if (auction != null) {
                        // Swiping is turned off because the pager holds at most one item on this
                        // path.
                        binding.pager.isUserInputEnabled = false
                        adapter.auctions = listOf(auction)
                        adapter.parameter = null
                        adapter.notifyDataSetChanged()
                    } else {
                        binding.pager.isUserInputEnabled = false
                        adapter.auctions = listOf()
                        // With no lot known, the adapter gets the navigation parameter instead of
                        // any items.
                        adapter.parameter = navArgs.parameter
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        } ?: error("setupAdapter should only be called when the adapter is created")
    }

    companion object {
        /**
         * The base duration in milliseconds for the shared-element and enter transitions.
         */
        private const val DEFAULT_ANIMATION_DURATION = 150L
        private const val KEY_SELECTED_AUCTION = "selectedAuction"
    }
}
