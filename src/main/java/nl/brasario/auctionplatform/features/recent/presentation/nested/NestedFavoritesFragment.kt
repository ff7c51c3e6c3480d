/*
 * Shows the favorites section of the recent screen as a grid and keeps it in step with a
 * RecentViewModel shared across the nested navigation graph. The section adapter is built in
 * onCreate with click callbacks that call into the view model or navigate to auction detail.
 * onViewCreated then maps the view model's loading, error and loaded messages onto the
 * swipe-refresh control and the section's content, so the adapter must exist before the view is
 * created.
 */
package nl.brasario.auctionplatform.features.recent.presentation.nested

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import base.NestedListFragment
import listitems.FavoritesSectionAdapter
import mappers.toAuctionMini as toMini
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.recent.presentation.RecentViewModel
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import extensions.configureGrid as setupGrid
import nl.brasario.auctionplatform.features.recent.presentation.refresh

class NestedFavoritesFragment : NestedListFragment() {

    // The view model is scoped to the nested navigation graph, so it is shared with its other screens
    private val navGraphEntry by lazy {
        // Lazy because the nav controller is reachable only once the fragment is attached;
        // getBackStackEntry throws if the graph is not on the back stack.
        findNavController().getBackStackEntry(R.id.recent_nav_graph)
    }
    private val viewModel: RecentViewModel by viewModels(
        ownerProducer = { navGraphEntry },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sectionAdapter: FavoritesSectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On an auction click, the auction is recorded in the view model and its snapshot use case
        // before navigating with its three ids and the shared-element transition extras.
        sectionAdapter = FavoritesSectionAdapter(
            onRetryClicked = { viewModel.refresh() },
            onAuctionClicked = { auction, sharedElements ->
                viewModel.showAuctionMenu(auction)
                viewModel.auctionsSnapshotUseUseCase.selectedAuction = auction.toMini()
                findNavController().navigate(
                    NestedFavoritesFragmentDirections.actionAuctiondetail(
                        AuctionDetailParameter.Auction(
                            auction.erpProductId,
                            auction.productId,
                            auction.lotId
                        )
                    ),
                    FragmentNavigatorExtras(*sharedElements)
                )
            },
            onFavoriteClicked = { auction, isStarred ->
                viewModel.toggleFavorite(auction, isStarred)
            },
            onAllFavoritesClicked = { viewModel.navigateToAllAuctions() }
        )
        // Added to the inherited adapter.
        adapter.add(sectionAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        // The column count comes from resources, so it can vary by configuration.
        binding.recycler.setupGrid(resources.getInteger(R.integer.home_grid_columns))

        viewModel.recentsDataLiveData.observe(viewLifecycleOwner) { message ->
            when (message) {
                MessageLoadingState -> {
                    // Stays enabled only for a user-started pull: a pull leaves isRefreshing true
                    // and keeps the spinner, while a load started elsewhere disables pulling.
                    binding.swipeRefresh.isEnabled = binding.swipeRefresh.isRefreshing
                    sectionAdapter.showLoadingItem()
                }
                is MessageErrorState -> {
                    // Error and loaded states both re-enable pulling and stop the spinner.
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.isRefreshing = false
                    sectionAdapter.showItem()
                }
                is MessageLoadedState -> with(message) {
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.isRefreshing = false
                    sectionAdapter.showAuctions(data.favorites)
                }
            }
        }
    }
}
