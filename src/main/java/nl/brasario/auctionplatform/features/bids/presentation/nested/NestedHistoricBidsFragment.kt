/*
 * Shows past bids as a grid list inside a nested list screen, driven by the shared bids view
 * model. On view creation it registers one section adapter, wires swipe-to-refresh and the grid
 * span count, then observes historic auction state. Error and loading states adjust the refresh
 * control and swap adapter placeholders, while a loaded state shows either an illustrated empty
 * message or one item per auction. Refresh and item clicks route back to view model methods.
 */
package nl.brasario.auctionplatform.features.bids.presentation.nested

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import base.NestedListFragment
import recycler.setSpanCount as setupGridLayout
import app.ui.items.IllustrationItem
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.bids.presentation.BidsViewModel
import nl.brasario.auctionplatform.uibinding.ImageResource
import sections.HistoricBidItem
import sections.HistoricBidsSectionAdapter
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import uitext.FormattedResource

class NestedHistoricBidsFragment : NestedListFragment() {

    // Shared with the other bids screens through the bids navigation graph (2131428445)
    val viewModel: BidsViewModel by navGraphViewModels(2131428445, factoryProducer = { defaultViewModelProviderFactory })

    /**
     * Lazy so the view model is first touched after the fragment is attached, when onViewCreated
     * first uses the adapter.
     */
    private val sectionAdapter by lazy {
        HistoricBidsSectionAdapter(
            onRefreshClick = viewModel::refresh,
            onReopenClick = viewModel::navigateToReopenedAuction,
            onOrderDetailsClick = viewModel::navigateToOrderDetails,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added before observing so the section exists when the first state arrives.
        adapter.addSections(listOf(sectionAdapter))

        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        binding.recyclerView.setupGridLayout(resources.getInteger(R.integer.app_grid_size))

        viewModel
            .historicAuctionsLiveData
            .observe(viewLifecycleOwner) { state ->
                when (state) {
                    is MessageErrorState -> {
                        // Re-enabled with the spinner stopped so the user can pull again to retry.
                        binding.swipeRefresh.isEnabled = true
                        binding.swipeRefresh.isRefreshing = false
                        sectionAdapter.showError()
                    }
                    MessageLoadingState -> {
                        // Keeps pull-to-refresh enabled only for a load the user started by
                        // pulling; a load started elsewhere, where isRefreshing is false, disables
                        // it.
                        binding.swipeRefresh.isEnabled = binding.swipeRefresh.isRefreshing
                        sectionAdapter.showLoading()
                    }
                    is MessageLoadedState -> {
                        binding.swipeRefresh.isEnabled = true
                        binding.swipeRefresh.isRefreshing = false

                        sectionAdapter.run {
                            val auctions = state.auctions

                            if (auctions.isEmpty()) {
                                // Clears earlier auctions so none remain beside the empty state.
                                clearItems()
                                showEmptyState(
                                    IllustrationItem(
                                        title = FormattedResource(R.string.bids_empty_message_title),
                                        message = FormattedResource(R.string.bids_empty_message),
                                        image = ImageResource.Drawable(R.drawable.io_bids)
                                    )
                                )
                            } else {
                                // Builds one HistoricBidItem per auction, in list order.
                                submitItems(
                                    items = auctions.map { auction -> HistoricBidItem(auction, onReopenClick, onOrderDetailsClick) }
                                )
                            }
                        }
                    }
                }
            }
    }
}
