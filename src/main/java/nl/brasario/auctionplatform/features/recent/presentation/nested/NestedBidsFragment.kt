/*
 * Shows the bids section of the recents pages, using the one RecentViewModel held per recents
 * navigation graph. onCreate builds a single SectionAdapter whose callbacks forward refresh, bid,
 * see-all and click events to the view model, then adds it to the inherited concatAdapter.
 * onViewCreated sets the grid span and observes recentsDataLiveData, turning loading, error and
 * loaded states into adapter content and swipe-refresh state. The adapter has to exist before that
 * observer runs, and the fragment lifecycle guarantees this because onCreate comes before
 * onViewCreated.
 */
package nl.brasario.auctionplatform.features.recent.presentation.nested

import adapters.SectionAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.NestedListFragment
import app.auction2.Auction
import app.di.AuctionDetailAction
import extensions.configureGrid as setSpanCount
import kotlin.Pair
import mappers.toAuctionMini
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction
import nl.brasario.auctionplatform.features.recent.presentation.RecentViewModel
import recents.RecentsData
import uitext.FormattedResource
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState

class NestedBidsFragment : NestedListFragment() {
    // Scoped to the recents navigation graph, created with this fragment's default factory.
    val viewModel: RecentViewModel by navGraphViewModels(R.id.recent_nav_graph) {
        defaultViewModelProviderFactory
    }
    private lateinit var section: SectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pulling to refresh reassigns the trigger, which reloads recents, favorites and bids
        // together, not just the bids.
        val onRefreshListener = {
            viewModel.refreshTrigger.value = Unit
        }
        // Only stores the amount in the view model. The list shows it after the next load.
        val onSelectBidAdded = { amount: Int, auction: ActiveBidAuction ->
            viewModel.updateSelectedBid(amount, auction)
        }
        val onNotificationBid = { amount: Int, auction: Auction ->
            viewModel.placeBid(amount, auction)
        }
        val onSeeAllListener = {
            viewModel.navigateToAllAuctions()
        }
        // First records the analytics click, then stores a mini copy of the auction in the shared
        // snapshot use case, then navigates to the detail screen. The shared views are passed
        // along as transition extras.
        val onAuctionClick = { auction: Auction, sharedElements: Array<Pair<View, String>> ->
            viewModel.showAuctionMenu(auction)
            viewModel.auctionsSnapshotUseUseCase.selectedAuction = auction.toAuctionMini()
            val auctionLotId = auction.lotId
            val singleAuctionParameter = AuctionDetailParameter.Auction(auction.erpProductId, auction.productId, lotId = auctionLotId)
            findNavController().navigate(AuctionDetailAction(singleAuctionParameter), FragmentNavigatorExtras(*sharedElements))
        }
        val missingMessage = FormattedResource(R.string.page_empty_bids)
        val failureMessage = FormattedResource(R.string.page_failure_bids)
        val sectionAdapter = SectionAdapter(
            onRefresh = onRefreshListener,
            onSeeAll = onSeeAllListener,
            onAuctionClick = onAuctionClick,
            onSelectBidAdded = onSelectBidAdded,
            onNotificationBid = onNotificationBid,
            missingMessage = missingMessage,
            failureMessage = failureMessage
        )
        // Kept for the observer in onViewCreated. It is set here, which always runs first.
        this.section = sectionAdapter
        concatAdapter.addAdapter(sectionAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listLayoutSpanCount =
            resources.getInteger(R.integer.home_list_span_count)
        (binding.recyclerView as RecyclerView).setSpanCount(listLayoutSpanCount)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.recentsDataLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is MessageErrorState -> {
                    (binding.swipeRefresh as SwipeRefreshLayout).isEnabled = true
                    (binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
                    section.showItem()
                }
                MessageLoadingState -> {
                    (binding.swipeRefresh as SwipeRefreshLayout).isEnabled = (binding.swipeRefresh as SwipeRefreshLayout).isRefreshing
                    section.showLoadingItem()
                }
                is MessageLoadedState<*> ->  {
                    (binding.swipeRefresh as SwipeRefreshLayout).isEnabled = true
                    (binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
                    // Passes the user summary and the bids, which already carry the locally chosen
                    // amounts.
                    section.showLoaded(
                        (it.data as RecentsData).summary,
                        it.data.bids
                    )
                }
            }
        }
    }
}
