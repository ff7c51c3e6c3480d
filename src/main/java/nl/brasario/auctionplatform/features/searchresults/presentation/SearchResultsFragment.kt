/*
 * Shows the auction search results for the query passed in the navigation arguments. onCreate
 * builds one AuctionDialogViewModel section with retry, item-click and favorite callbacks and adds
 * it to the adapter. onViewCreated attaches that adapter to the list, wires pull-to-refresh and
 * renders each loading, loaded or error state from the view model into the section. The section is
 * lateinit, so onCreate must run before the view observers touch it.
 */
package nl.brasario.auctionplatform.features.searchresults.presentation

import adapters.AuctionDetailItems
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auction2.Auction
import args.SearchResultsFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import databinding.SearchResultsFragmentBinding
import decorations.ListItemDecoration
import app.di.AuctionDetailAction
import extensions.columns
import mappers.toAuctionMini
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import dialog.AuctionDialogViewModel
import dialog.emptyItem
import dialog.onAuctionClicked
import dialog.onFavoriteClicked
import dialog.showContent
import dialog.showPlaceholder
import base.BaseFragment
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState

@AndroidEntryPoint
class SearchResultsFragment : BaseFragment(R.layout.search_results_fragment) {
    val viewModel: SearchResultsViewModel by viewModels()

    val navArgs: SearchResultsFragmentArgs by navArgs()

    /**
     * Held by the fragment rather than the view, so the same adapter and section are reattached
     * each time the view is recreated.
     */
    val resultsAdapter = AuctionDetailItems()

    lateinit var section: AuctionDialogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action lambda writes the navigation query into searchQuery again, the same
        // assignment onViewCreated makes.
        section = AuctionDialogViewModel(
            action = {
                viewModel.searchQuery.value = navArgs.searchQuery
            },
            onItemClick = { auction, sharedElements ->
                // Category path ("main/sub") passed along with the click event
                val categoryInfo = auction.productInformation
                val mainCategory = categoryInfo.categoryTagName ?: ""
                val subCategory = categoryInfo.subCategoryTagName
                val category = mainCategory + if (subCategory != null) "/$subCategory" else ""
                val auctions = (viewModel.auctionsLiveData.value as? MessageLoadedState<List<Auction>>)?.data
                viewModel.analyticsTracker.trackAuctionClick(auction, auctions, category, "Listingpage")
                viewModel.auctionsSnapshotUseUseCase.selectedAuction = auction.toAuctionMini()
                findNavController().navigate(
                    AuctionDetailAction(AuctionDetailParameter.Auction(auction.erpProductId, auction.productId, auction.lotId)),
                    FragmentNavigatorExtras(*sharedElements)
                )
            },
            onFavoriteClick = viewModel::toggleFavorite
        )
        section.also {
            // Runs once per fragment instance, so the adapter holds this single section.
            resultsAdapter.add(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SearchResultsFragmentBinding.bind(view)
        binding.run {
            resultsRecyclerView.adapter = resultsAdapter
            // The column count comes from a resource integer rather than being fixed in code.
            resultsRecyclerView.columns(resources.getInteger(R.integer.fixed_columns))
            resultsRecyclerView.addItemDecoration(ListItemDecoration(requireContext(), null))
            resultsSwipeRefresh.setOnRefreshListener {
                viewModel.refresh()
            }

            viewModel.toolbarTitleLiveData.observe(viewLifecycleOwner) { items -> toolbar.title = items }
            viewModel.auctionsLiveData.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is MessageLoadedState -> {
                        val s = section
                        state.run {
                            // For an empty list, old rows are cleared before the section's empty
                            // placeholder is shown.
                            if (data.isEmpty()) {
                                s.primaryButton.clear()
                                s.showPlaceholder(s.emptyItem)
                            } else {
                                s.showContent(s.primaryButton)
                                // Each auction is wrapped with the section's own click handlers,
                                // so taps reach the onItemClick and onFavoriteClick callbacks
                                // built in onCreate.
                                s.primaryButton.update(data.map { auction ->
                                    AuctionItem(
                                        auction,
                                        s.onAuctionClicked,
                                        s.onFavoriteClicked
                                    )
                                })
                            }
                        }
                        // The refresh spinner is stopped only for loaded and error states; the
                        // loading state leaves it running.
                        resultsSwipeRefresh.isRefreshing = false
                    }

                    MessageLoadingState -> {
                        section.showLoadingItem()
                    }

                    is MessageErrorState -> {
                        section.showItem()
                        resultsSwipeRefresh.isRefreshing =
                            false
                    }
                }
            }

            // The query is assigned only after both observers are attached.
            viewModel.searchQuery.value = navArgs.searchQuery
        }
    }
}
