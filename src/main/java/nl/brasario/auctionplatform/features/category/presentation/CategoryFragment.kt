/*
 * Shows a category's auctions as a grid under a collapsing app bar, with a row of subcategory
 * pills, a secondary toolbar that slides with scrolling and a sort popup. onCreate attaches each
 * section to its AuctionDetailItems adapter and passes the navigation arguments to the view model,
 * which is shared across the navigation graph. onViewCreated binds the layout, installs listeners
 * and observes the view model's LiveData. Loaded page states go to CategoryPageSection, and
 * refresh events reset the auction section and return to the top. hasPendingScroll stays false
 * until the first loaded page has been posted to the list, and both the scroll listener and the
 * pill touch handling depend on it.
 */
package nl.brasario.auctionplatform.features.category.presentation

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import adapters.AuctionDetailItems
import adapters.addSection
import app.animation.ToolbarInterpolator
import app.category.picker.BackPressCallback
import app.category.picker.CategoryFragmentArgs
import app.category.picker.ClampedInterpolator
import app.category.picker.SortingPopupWindow
import app.category.pills.PillCategoriesSection
import app.coroutines.internal.CoroutineJob
import events.ObserverWrapper
import state.MessageLoadedState
import app.ui.binding2.CategoryScreenBinding
import app.ui.decoration.ListSpacingItemDecoration
import app.ui.grid.setGridSpanCount
import app.ui.list.BaseListFragment
import com.google.android.material.appbar.AppBarLayout
import mappers.toAuctionMini
import app.auction2.Auction
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.category.model.CategoryPage
import nl.brasario.auctionplatform.features.category.model.SortingMode
import nl.brasario.auctionplatform.features.category.presentation.items.CategoryPageSection
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem

class CategoryFragment : BaseListFragment(R.layout.fragment_category) {

    private val navArgs by navArgs<CategoryFragmentArgs>()

    /**
     * Scoped to the mobile_navigation graph's back stack entry, so the same instance survives this
     * fragment's view and is shared with other destinations in that graph.
     */
    val viewModel by navGraphViewModels<CategoryViewModel>(R.id.mobile_navigation) {
        defaultViewModelProviderFactory
    }

    @Inject
    lateinit var themeProvider: ThemeProvider

    lateinit var binding: CategoryScreenBinding

    private val pageAdapter = AuctionDetailItems()
    @Inject
    lateinit var viewModelFactory: CoroutineJob

    /**
     * Built on first use in onCreate. Building it evaluates viewModel::toggleFavorite, so the view
     * model is resolved at that point.
     */
    private val categoryPageSection: CategoryPageSection by lazy {
        CategoryPageSection(
            {
                requestRefresh()
            },
            { auction: Auction, sharedElements ->
                val auctions = categoryPageSection.auctionsSection.pager?.differ?.snapshot()?.items
                    ?.map { (it as AuctionItem).locationAuction.auction }
                viewModel.checkoutSnapshotManager.auctions = auctions?.map(Auction::toAuctionMini)
                // The listing name is read only when the latest state is a MessageLoadedState.
                // Otherwise null is passed to the tracker.
                val listingName = ((viewModel.categoryPageLiveData.value as? MessageLoadedState<*>)
                    ?.data as CategoryPage?)
                    ?.listingName
                viewModel.settings.trackAuctionClick(auction, null, listingName, "Listingpage")
                viewModel.checkoutSnapshotManager.selectedAuction = auction.toAuctionMini()
                findNavController().navigate(
                    CategoryFragmentDirections.actionCategoryToAuctionDetail(
                        AuctionDetailParameter.Auction(auction.erpProductId, auction.productId, auction.lotId)
                    ),
                    FragmentNavigatorExtras(*sharedElements)
                )
            },
            viewModel::toggleFavorite
        )
    }
    private val pillCategoriesAdapter = AuctionDetailItems()
    /**
     * Built in onCreate, where it reads themeProvider. The lateinit field must be injected by
     * then, or the access throws.
     */
    private val pillCategoriesSection: PillCategoriesSection by lazy {
        PillCategoriesSection(
            viewModel::setCategory,
            viewModel::navigateToParentCategory,
            themeProvider,
            viewModel::openCategoryPicker
        )
    }

    /**
     * Enabled while the sort popup is open (see subtitleView's click listener), and disabled by
     * the popup's dismiss callback.
     */
    val sortPopupBackCallback = BackPressCallback(this, 0)
    private val navigateUpBackCallback = BackPressCallback(this, 1)

    @JvmField var popupWindow: SortingPopupWindow? = null
    /**
     * Set only inside the list.post block for the first loaded page. It gates toolbar tracking and
     * pill scroll checks.
     */
    var hasPendingScroll = false
    /**
     * Maps the app bar's collapse fraction to the fade applied to the header views.
     */
    private val loadingState = ClampedInterpolator()
    var isFirstLoad = true
    var categoryKey: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageAdapter.addSection(categoryPageSection)
        pillCategoriesAdapter.addSection(pillCategoriesSection)
        viewModel.setCategory(navArgs.category)

        // Compares keys without regard to case. A null or unknown argument matches nothing and
        // leaves the view model's sorting mode unchanged.
        SortingMode.entries.find {
            it.key.equals(navArgs.sortingMode, ignoreCase = true)
        }?.let(viewModel::setSortingMode)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both callbacks were added with viewLifecycleOwner. Removing them here also detaches them
        // from the dispatcher when the view goes.
        sortPopupBackCallback.remove()
        navigateUpBackCallback.remove()
    }

    override fun onPause() {
        super.onPause()

        // A popup left open would outlive the visible screen, so it is closed whenever the
        // fragment pauses.
        popupWindow?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAdapter(pageAdapter)

        // Binds to the view already inflated from the constructor's layout. The !! throws if that
        // layout is not a data-binding layout.
        binding = DataBindingUtil.bind<CategoryScreenBinding>(requireView())!!.apply {
            this.viewModel = this@CategoryFragment.viewModel

            logoToolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            secondaryToolbar.setNavigationOnClickListener {
                hideSecondaryToolbar()

                findNavController().navigateUp()
            }

            // Once its height is known, the toolbar is moved up by its full height, so it starts
            // hidden.
            secondaryToolbar.doOnLayout {
                it.translationY = -it.height.toFloat()
            }

            list.adapter = pageAdapter
            list.setGridSpanCount(resources.getInteger(R.integer.grid_column_count))
            list.addItemDecoration(ListSpacingItemDecoration(requireContext()))
            (list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Before the first page the secondary toolbar stays hidden; after it, it follows
                    // the scroll, between hidden (-height) and shown (0).
                    if (!hasPendingScroll) hideSecondaryToolbar()
                    else secondaryToolbar.translationY = (secondaryToolbar.translationY - dy).coerceIn(-secondaryToolbar.height.toFloat(), 0f)
                }
            })
            secondaryRecyclerView.adapter = pillCategoriesAdapter
            secondaryRecyclerView.addItemDecoration(
                ListSpacingItemDecoration(
                    requireContext()
                )
            )

            // Returns false so the RecyclerView still handles every touch itself. Only a finger
            // lift after the first page triggers checkScroll, and that runs once the fragment is
            // resumed.
            secondaryRecyclerView.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        if (!hasPendingScroll) {
                            lifecycleScope.launchWhenResumed {
                                pillCategoriesSection.checkScroll(view as RecyclerView, event)
                            }
                        }
                    }
                }

                false
            }

            appBar.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBar, i ->
                    // The header fades out as the bar collapses; pull to refresh only when fully expanded.
                    val offset = (-i).toFloat() / appBar.height
                    listOf(
                        titleView,
                        headerView,
                        secondaryRecyclerView,
                        subtitleView
                    ).forEach { it.alpha = 1.0f - loadingState.getInterpolation(offset) }
                    refreshLayout.isEnabled = offset == 0.0f
                }
            )

            subtitleView.setOnClickListener {
                // Each tap creates a new popup sized to the subtitle's width. Its dismiss callback
                // clears this reference and disables the sort back callback.
                popupWindow = SortingPopupWindow(
                    requireContext(),
                    it,
                    this@CategoryFragment.viewModel.currentSortingMode,
                    this@CategoryFragment.viewModel::setSortingMode,
                    themeProvider,
                    categoryKey,
                    {
                        popupWindow = null
                        sortPopupBackCallback.isEnabled = false
                    }
                ).apply { width = subtitleView.width; showAsDropDown(it) }

                sortPopupBackCallback.isEnabled = true
            }

            refreshLayout.setOnRefreshListener {
                // The pull gesture passes true. The retry and message taps below call refresh()
                // with its default.
                this@CategoryFragment.viewModel.refresh(true)
            }

            emptyTextView.setOnClickListener {
                this@CategoryFragment.viewModel.openCategoryPicker()
            }

            stateView.retryButton.setOnClickListener {
                this@CategoryFragment.viewModel.refresh()
            }

            messageView.setOnClickListener {
                this@CategoryFragment.viewModel.refresh()
            }
        }

        viewModel.categoryPageLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MessageLoadedState -> {
                    // Copied before the coroutine starts, because isFirstLoad is cleared
                    // synchronously and the coroutine may run later.
                    val firstLoad = isFirstLoad
                    isFirstLoad = false
                    viewLifecycleOwner.lifecycleScope.launch {
                        if (firstLoad) {
                            // Posting defers the work until after the list is laid out. The layout
                            // animation then plays on the first populated page, and toolbar
                            // tracking starts only from then.
                            binding.list.post {
                                binding.list.scheduleLayoutAnimation()
                                hasPendingScroll = true
                                binding.appBar.requestLayout()
                            }
                        }

                        categoryPageSection.setCategoryPage(state.data as CategoryPage)
                    }
                }
                else -> {
                    // Any state other than a loaded message reassigns the same adapter to the
                    // list.
                    binding.list.adapter = pageAdapter
                }
            }
        }

        viewModel.categoryLiveData.observe(viewLifecycleOwner) {
            binding.titleView.requestLayout()
        }

        viewModel.refreshLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper {
                // Clears the loaded auctions before resetList expands the bar, scrolls to the top
                // and hides the secondary toolbar.
                categoryPageSection.auctionsSection.reset()
                resetList()
            }
        )

        viewModel.titleLiveData.observe(viewLifecycleOwner) {
            binding.titleView.requestLayout()
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            navigateUpBackCallback
        )
        // Added after navigateUpBackCallback. The dispatcher tries the most recently added enabled
        // callback first, so an open popup consumes back before navigate-up is considered.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            sortPopupBackCallback
        )
    }

    fun hideSecondaryToolbar() {
        // Already fully hidden, so no animation is started. Repeated scroll events therefore do
        // not restart it.
        if (binding.secondaryToolbar.translationY == -binding.secondaryToolbar.height.toFloat()) {
            return
        }

        binding.secondaryToolbar.animate()
            .setInterpolator(ToolbarInterpolator(1))
            .translationY(-binding.secondaryToolbar.height.toFloat())
    }

    /**
     * Shared by refresh handling. The bar expands with animation while the list jumps to position
     * 0 without one.
     */
    fun resetList() {
        binding.appBar.setExpanded(true, true)
        binding.list.scrollToPosition(0)
        hideSecondaryToolbar()
    }
}
