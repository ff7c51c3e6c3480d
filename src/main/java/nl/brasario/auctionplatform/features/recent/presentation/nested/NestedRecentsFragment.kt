/*
 * Shows the auctions from RecentViewModel's recents state as one grid section with
 * pull-to-refresh, switching between content, an empty placeholder, an error item and a loading
 * item. onCreate builds the section and adds it to the adapter, then onViewCreated wires refresh
 * and the grid and observes state that fills that section. Tapping an auction stores a mini
 * snapshot on a shared use case before navigating to the detail screen with shared-element extras.
 */
package nl.brasario.auctionplatform.features.recent.presentation.nested

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import base.NestedListFragment
import dialog.AuctionDialogViewModel
import dialog.emptyItem
import dialog.onAuctionClicked
import dialog.onFavoriteClicked
import dialog.showContent
import dialog.showPlaceholder
import app.di.AuctionDetailAction as AuctionDetailDirection
import extensions.configureGrid
import mappers.toAuctionMini
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import nl.brasario.auctionplatform.features.recent.presentation.RecentViewModel
import nl.brasario.auctionplatform.features.recent.presentation.refresh
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState

class NestedRecentsFragment : NestedListFragment() {

    /**
     * Assigned in onCreate, which runs before onViewCreated, so it is set when the observer reads
     * it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var section: AuctionDialogViewModel

    /**
     * Scoped to recent_nav_graph, so every destination in that graph gets the same RecentViewModel
     * instance while the graph is on the back stack.
     */
    private val viewModel by navGraphViewModels<RecentViewModel>(R.id.recent_nav_graph) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The snapshot is stored before navigate is called, so it is already set when the detail
        // destination starts; the shared elements are spread into the extras for the transition.
        section = AuctionDialogViewModel(
            refreshAction = viewModel::refresh,
            openAuction = { auction, sharedElements ->
                viewModel.showAuctionMenu(auction)
                viewModel.auctionsSnapshotUseUseCase.selectedAuction = auction.toAuctionMini()
                findNavController().navigate(
                    AuctionDetailDirection(
                        AuctionDetailParameter.Auction(auction.erpProductId, auction.productId, auction.lotId)
                    ),
                    FragmentNavigatorExtras(*sharedElements)
                )
            },
            onFavorite = viewModel::toggleFavorite,
            navigateToAllAuctions = viewModel::navigateToAllAuctions,
            1
        )
        // Added in onCreate rather than onViewCreated, so recreating the view does not add a
        // second section.
        adapter.addSection(section)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The pull gesture calls the same refresh that the section receives as refreshAction.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // The column count comes from an integer resource, so it can differ by configuration
        // qualifier.
        binding.recyclerView.configureGrid(
            maxColumns = resources.getInteger(R.integer.max_columns_auction_item)
        )

        // Bound to the view lifecycle, so no state is delivered after onDestroyView, and a
        // recreated view gets the latest state again.
        viewModel.recentsDataLiveData.observe(
            viewLifecycleOwner
        ) { uiState ->
            when (uiState) {
                is MessageLoadedState -> {
                    // Loading may have disabled the layout, so it is enabled again and its spinner
                    // is stopped.
                    binding.swipeRefreshLayout.isEnabled = true
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (uiState.data.recents.isEmpty()) {
                        // An empty list clears the old items before the placeholder is shown, so
                        // stale auctions are not kept.
                        section.secondaryButton.clear()
                        section.showPlaceholder(section.emptyItem)
                    } else {
                        val auctionList = uiState.data.recents
                        val adapterList =
                                auctionList.map {
                                    AuctionItem(
                                            it,
                                            section.onAuctionClicked,
                                            section.onFavoriteClicked
                                    )
                                }
                        // The section is switched to content first, then its items are replaced
                        // with the mapped list.
                        section.showContent(section.secondaryButton)
                        section.secondaryButton.update(adapterList)
                    }
                }
                is MessageErrorState -> {
                    // Same reset as the loaded case, so the user can retry by pulling.
                    binding.swipeRefreshLayout.isEnabled = true
                    binding.swipeRefreshLayout.isRefreshing = false
                    section.showItem()
                }
                MessageLoadingState -> {
                    // pull-to-refresh stays usable only while a refresh is already running
                    binding.swipeRefreshLayout.isEnabled = binding.swipeRefreshLayout.isRefreshing
                    section.showLoadingItem()
                }
            }
        }
    }
}
