/*
 * Shows the user's active bids as a single-section list backed by a BidsViewModel shared across
 * the bids navigation graph. The section forwards refresh, bid selection and bid placement to that
 * view model, opens auction detail with shared-element transitions, and asks the activity-wide
 * MainViewModel to open the all-auctions category. onViewCreated installs the section, wires
 * swipe-to-refresh and observes activeAuctionsLiveData. Each emitted state switches the section
 * between loading, content and error while keeping the refresh control in step.
 */
package nl.brasario.auctionplatform.features.bids.presentation.nested

import base.NestedListFragment as BaseFragment
import sections.BidsSection
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.observe
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.brasario.models.auction.category.Category
import app.di.AuctionDetailAction
import mappers.toAuctionMini
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.bids.presentation.BidsViewModel
import nl.brasario.auctionplatform.features.main.MainViewModel
import nl.brasario.auctionplatform.routing.CategoryDeeplink
import uitext.FormattedResource
import recycler.setSpanCount as configure

class NestedActiveBidsFragment : BaseFragment() {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the bidsFlow_main graph, so every destination in that flow gets the same instance
     * and state.
     */
    val viewModel: BidsViewModel by navGraphViewModels(R.id.bidsFlow_main) { defaultViewModelProviderFactory }

    lateinit var allAuctions: Category

    /**
     * Reads allAuctions only when invoked, so it may be assigned after creation but before the
     * link is tapped; reading it unassigned throws UninitializedPropertyAccessException.
     */
    private val allAuctionsNavigator: () -> Unit = {
        mainViewModel.processDeeplink(
            CategoryDeeplink(
                queryParameters = null,
                category = allAuctions,
                sortingMode = null,
            )
        )
    }

    /**
     * Lazy, so the section is built on first use in onViewCreated, after the fragment is attached
     * and the graph-scoped view model can be resolved.
     */
    private val section by lazy {
        BidsSection(
            onRefresh = viewModel::refresh,
            navigateToAllAuctions = allAuctionsNavigator,
            onClick = { auction, sharedElements ->
                viewModel.trackAuctionSelection(auction)
                viewModel.orderUseCase.auction = auction.toAuctionMini()
                val destination = AuctionDetailAction(
                        AuctionDetailParameter.Auction(
                                erpProductId = auction.erpProductId,
                                productId = auction.productId,
                                lotId = auction.lotId,
                            )
                    )
                findNavController().navigate(
                    destination,
                    FragmentNavigatorExtras(*sharedElements),
                )
            },
            onSelectBid = viewModel::updateSelectedBid,
            onUpdateBid = viewModel::placeBid,
            bidNotFoundRes = FormattedResource(R.string.errorNoBidsFound),
            errorRes = FormattedResource(R.string.errorGeneral),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter holds exactly this one section.
        adapter.update(listOf(section))
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        // Column count comes from an integer resource, so it can differ per device configuration.
        binding.recyclerView.configure(resources.getInteger(R.integer.numberOfBidHeroColumns))
        viewModel.activeAuctionsLiveData.observe(viewLifecycleOwner) { state ->
            when(state) {
                is MessageLoadingState -> {
                    // Swiping stays possible only while a pull-to-refresh is running
                    binding.swipeRefresh.isEnabled = binding.swipeRefresh.isRefreshing
                    section.showLoading()
                }
                is MessageLoadedState -> {
                    // Loaded and error states both re-enable swiping and stop any running refresh
                    // spinner.
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.isRefreshing = false
                    state.data.apply {
                        section.showContent(auctions, isEmpty)
                    }
                }
                is MessageErrorState -> {
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.isRefreshing = false
                    section.showError()
                }
            }
        }
    }
}
