/*
 * Builds the home screen list from one HomeSection, added to the adapter at creation, and fills
 * that section from the home view model's LiveData once the view exists. Callbacks given to the
 * section record analytics, store the chosen auction in the snapshot use case and navigate to the
 * detail screen, a category, purchases or a URI. The home view model is scoped to the home
 * navigation graph, so it outlives this fragment's view, and the main view model is shared with
 * the activity. onCreate must run before onViewCreated, because the observers there write into the
 * lateinit section.
 */
package nl.brasario.auctionplatform.features.home.presentation

import android.net.Uri
import android.os.Bundle
import android.transition.Fade
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brasario.models.auction.AuctionMini
import com.brasario.models.auction.PromotionType
import com.google.android.material.appbar.AppBarLayout
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.home.model.HomePage
import nl.brasario.auctionplatform.features.home.model.displayedAuctions
import nl.brasario.auctionplatform.features.home.presentation.items.HomeSection
import nl.brasario.auctionplatform.features.main.MainViewModel
import adapters.AuctionDetailItems
import app.analytics.BannerClickEvent
import app.analytics.BannerShownEvent
import app.analytics.ContinueBiddingClickEvent
import app.analytics.HomePageEvent
import app.analytics.ProductClickEvent
import app.home.items.AuctionListItem
import app.ui.binding2.FragmentHomeBinding
import browser.UriOpener
import home.categories.HomeCategoriesItem
import navigation.Direction
import decorations.BaseItemModel
import events.Event
import events.EventObserver
import links.InAppLink
import links.UrlLink
import app.ui.list.BaseListFragment
import app.ui.list.HomeScrollListener
import mappers.toAuctionMini
import app.category.picker.ClampedInterpolator
import recycler.setSpanCount
import app.di.AuctionDetailAction
import app.di.SingleCategoryAction
import crashreporting.CrashReporter
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HomeFragment : BaseListFragment(R.layout.fragment_home) {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to homeNavigationGraph, so every fragment in that graph gets the same instance while
     * the graph is on the back stack; the default factory creates it.
     */
    val homeViewModel: HomeViewModel by navGraphViewModels(R.id.homeNavigationGraph) { defaultViewModelProviderFactory }

    /**
     * Returns the graph-scoped homeViewModel instance itself.
     */
    fun getViewModel() = homeViewModel

    /**
     * Set in onCreate; the observers registered in onViewCreated and the click lambdas all reach
     * the list content through it.
     */
    private lateinit var section: HomeSection

    /**
     * binding and crashReporter are lateinit, so this throws UninitializedPropertyAccessException
     * if called before onViewCreated binds the view or before crashReporter is assigned.
     */
    private fun Uri.openUri() =
        UriOpener.open(fragment = this@HomeFragment, uri = this, view = binding.root, crashReporter = crashReporter)

    /**
     * Not assigned in this class; it must be set from outside before any URI is opened.
     */
    lateinit var crashReporter: CrashReporter

    /**
     * Reassigned in each onViewCreated, so the listeners capture the current view's binding.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * Created with the fragment and handed to the base class at once; the same adapter is attached
     * to each new RecyclerView, so the section content survives view recreation.
     */
    private val homeAdapter = AuctionDetailItems().also { setAdapter(it) }
    /**
     * Maps the app bar's collapse fraction to the welcome text's fade; see the offset listener
     * below.
     */
    val loadTracker = ClampedInterpolator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exitTransition = Fade()
        // Product clicks send analytics only while the page is a MessageLoadedState, but they
        // always navigate. Banner clicks turn the URL into an InAppLink when the deeplink manager
        // returns a deeplink and into a UrlLink otherwise, post it as an Event, then dismiss the
        // banner. Continue-bidding clicks build an AuctionMini with PromotionType.AUCTION from the
        // item before navigating. A review invitation is dismissed before its URL opens.
        section = HomeSection(
            onAuctionClicked = { item, anchors ->
                val homePage = (homeViewModel.homePageLiveData.value as? MessageLoadedState<HomePage>)?.data

                homePage?.let { homePage ->
                    val groupCategory = when (item) {
                        // The first matching branch wins: equality with the auction of the day,
                        // then with the recommended auction, then membership in the new, popular
                        // and top-five lists; an item in none of them gets a null label.
                        homePage.auctionOfTheDay -> "Auction of the day"
                        homePage.recommendedAuction -> "RodHomePage"
                        in homePage.newAuctions -> "NewAuctionsHomepage"
                        in homePage.popularAuctionList -> "PopularHomepage"
                        in homePage.topFiveLots -> "RecommendationsListingPage"
                        else -> null
                    }
                    // The auction of the day is reported under the home page listing
                    val groupName = if (groupCategory == "Auction of the day") "HomePage" else groupCategory
                    val displayedAuctions = homePage.displayedAuctions()
                    // indexOf returns the first position of the equal element, and takeIf turns
                    // the not-found result -1 into null, so the position is left out. For example,
                    // an item third in the displayed list gives index 2.
                    val index = displayedAuctions.indexOf(displayedAuctions.firstOrNull { it == item }).takeIf { it != -1 }
                    homeViewModel.analytics.track(
                        ProductClickEvent(
                            product = item.productInformation,
                            lotId = item.lotId,
                            label = groupCategory,
                            listingName = groupName,
                            position = index
                        )
                    )
                }
                val selectedAuction = item.toAuctionMini()
                homeViewModel.auctionsSnapshotUseCase.selectedAuction = selectedAuction

                val auctionParameter = AuctionDetailParameter.Auction(
                    erpProductId = item.erpProductId,
                    productId = item.productId,
                    lotId = item.lotId
                )

                val action = AuctionDetailAction(parameters = auctionParameter)
                // The tapped view is shared with the detail screen when it carries a transition name.
                val extras = FragmentNavigatorExtras(*listOfNotNull(anchors.transitionName?.let { anchors to it }).toTypedArray())

                findNavController().navigate(action, extras)
            },
            onFavoriteClicked = homeViewModel::toggleFavorite,
            onCategoryClicked = {
                homeViewModel.navigator.navigate(Direction(SingleCategoryAction(it, null)))
            },
            onInYourAreaClicked = {
                homeViewModel.analytics.track(HomePageEvent.INSTANCE)
                findNavController().navigate(R.id.inYourAreaListFragment, Bundle())
            },
            onBannerClicked = {
                homeViewModel.analytics.track(BannerClickEvent(it))
                val uri = Uri.parse(it.bannerUrl)
                val deeplink = homeViewModel.deeplinkManager.toDeeplink(uri)
                val direction = deeplink?.let { InAppLink(it) } ?: UrlLink(uri)
                homeViewModel.directionLiveData.value = Event(direction)
                homeViewModel.dismissBanner(it)
            },
            onBannerDismissed = {
                homeViewModel.dismissBanner(it)
            },
            onContinueBiddingClicked = { item, anchors ->
                val selectedAuction = AuctionMini(
                    item.lotId,
                    item.erpProductId,
                    item.productId,
                    item.title,
                    listOf(item.imageUrl),
                    null,
                    PromotionType.AUCTION,
                    null,
                    item.closingDate,
                    item.label,
                    0,
                    null,
                    null
                )
                homeViewModel.auctionsSnapshotUseCase.selectedAuction = selectedAuction

                val auctionParameter = AuctionDetailParameter.Auction(
                    erpProductId = item.erpProductId,
                    productId = item.productId,
                    lotId = item.lotId
                )

                val action = AuctionDetailAction(parameters = auctionParameter)
                val extras = FragmentNavigatorExtras(*anchors)

                findNavController().navigate(action, extras)

                homeViewModel.analytics.track(ContinueBiddingClickEvent(productId = item.productId))
            },
            onContinueBiddingShowAll = {
                homeViewModel.analytics.track(HomePageEvent.INSTANCE)
                findNavController().navigate(R.id.myPurchasesOverviewFragment, Bundle())
            },
            onReviewInvitationClicked = { reviewInvitation ->
                homeViewModel.dismissReviewInvitation(reviewInvitation)
                Uri.parse(reviewInvitation.reviewUrl).openUri()
            },
            onReviewInvitationDismissed = { reviewInvitation ->
                homeViewModel.dismissReviewInvitation(reviewInvitation)
            }
        )
        // Added once per fragment instance; the adapter keeps it across views.
        homeAdapter.add(section)
        // Runs in onCreate, so once per fragment creation rather than once per view.
        homeViewModel.fireApptentiveEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeBinding.bind(view)

        // Cleared each time a view is created, before any observer below is registered.
        homeViewModel.continueBiddingUseCase.loaded = false

        binding.list.adapter = homeAdapter
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Each view gets a new RecyclerView, so the decoration is added once per list.
        binding.list.addItemDecoration(BaseItemModel(requireContext(), null))
        // The span count is read from resources and can differ per configuration.
        binding.list.setSpanCount(resources.getInteger(R.integer.home_grid_span_count))

        // Pull-to-refresh and the banner button both load the page again.
        binding.refresh.setOnRefreshListener { homeViewModel.refresh() }
        // Fade the welcoming message as the app bar collapses; only allow pull-to-refresh while
        // it is fully expanded
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            binding.welcomeText.alpha = 1f - loadTracker.getInterpolation(-verticalOffset.toFloat() / appBar.height)
            // The fade uses -verticalOffset / height. With a 200-pixel bar and an offset of -100,
            // the interpolator gets 0.5 and alpha becomes 1 minus its output. An offset of 0 means
            // fully expanded, which is the only state that enables refresh.
            binding.refresh.isEnabled = verticalOffset == 0
        })

        binding.banner.button.setOnClickListener { homeViewModel.refresh() }

        // The scroll listener receives this fragment itself.
        binding.list.addOnScrollListener(HomeScrollListener(this))

        homeViewModel.homePageLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is MessageErrorState -> {
                    setRefreshing(true)
                    binding.refresh.isRefreshing = false
                }

                // Loading is passed to the base class's requestRefresh.
                MessageLoadingState -> requestRefresh()

                is MessageLoadedState -> {
                    // The loaded page replaces the section's content.
                    section.setHomePage(it.data)
                    // LiveData replays its latest value to a new observer, so the banner-shown
                    // event is tracked again after each view recreation.
                    it.data.homeBanner?.let { banner -> homeViewModel.analytics.track(BannerShownEvent(banner)) }
                    binding.refresh.isRefreshing = false
                    // The cast requires the list's layout manager to be a GridLayoutManager. When
                    // the first item is fully visible, the list is pinned to the top as the new
                    // content arrives.
                    if ((binding.list.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                        binding.list.scrollToPosition(0)
                    }
                }
            }
        }

        homeViewModel
            .welcomingMessageLiveData
            .observe(viewLifecycleOwner) {
                // Changing the text changes the welcome text's height, so the list margin is
                // recomputed below.
                binding.welcomeText.text = it
                // doOnLayout waits for a layout pass, so bottom and height reflect the new text.
                // For example, a bottom of 180 and a header height of 120 give a top margin of 60.
                binding.root.doOnLayout {
                    // Push the list below the header that holds the welcoming message
                    val t = binding.welcomeText.bottom - binding.header.height
                    binding.list.updateLayoutParams<CoordinatorLayout.LayoutParams> { setMargins(0, t, 0, 0) }
                }
            }

        // InAppLink deeplinks are handled by the activity's main view model, and UrlLink targets
        // are opened through openUri.
        homeViewModel.directionLiveData.observe(viewLifecycleOwner, EventObserver { direction ->
            when (direction) {
                is InAppLink -> mainViewModel.handleDeeplink(direction.deeplink)
                is UrlLink -> direction.url.openUri()
            }
        })

        homeViewModel.homeCategoriesLiveData.observe(viewLifecycleOwner) {
            // The double-bang throws if the LiveData holds null; the categories list is always
            // replaced by a single item.
            section.categories.submitList(listOf(HomeCategoriesItem(it!!, section.onCategoryClicked, section.onInYourAreaClicked)))
        }

        homeViewModel.auctionsLiveData.observe(viewLifecycleOwner) { (auctions, user) ->
            if (auctions.isEmpty()) {
                // An empty list removes the continue-bidding row. Otherwise one item wraps every
                // auction together with the user.
                section.continueBidding.submitList(emptyList())
            } else {
                section.continueBidding.submitList(listOf(AuctionListItem(auctions, user, section.onContinueBiddingClicked)))
            }
        }

        // Only observed when the user is not logged in at the time the view is created.
        if (!mainViewModel.loggedIn) {
            homeViewModel.shouldShowLanguageDialogLiveData.observe(viewLifecycleOwner, EventObserver { shouldShow ->
                when {
                    shouldShow -> {
                        // Marked as shown before navigating, so it is recorded even if navigation
                        // fails.
                        homeViewModel.setLanguageDialogShown()
                        // Language selection dialog
                        findNavController().navigate(2131427433, Bundle())
                    }
                }
            })
        }

        // Collected while home is the screen on top: a dialog over it (the language promo) stops
        // the check, which runs again once the dialog is gone.
        findNavController().getBackStackEntry(R.id.navigation_home).lifecycle.let {
            // flowWithLifecycle collects only while the home back stack entry is RESUMED. launchIn
            // uses the view's lifecycleScope, so collection ends when the view is destroyed.
            homeViewModel
                .checkNotificationPromo
                .flowWithLifecycle(it, Lifecycle.State.RESUMED)
                .onEach { showPromo ->
                    val areEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                    // Notifications are checked on each emission, so turning them on in system
                    // settings suppresses the promo.
                    when {
                        // Navigates only when the flag is true and notifications are off; every
                        // other case does nothing.
                        showPromo && !areEnabled -> findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPushNotificationPromoFragment())

                        else -> Unit
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Logged-out users trigger the first load here.
        if (!mainViewModel.loggedIn) {
            homeViewModel.refresh()
        }
    }
}
