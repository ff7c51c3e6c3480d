/*
 * Shows the search history as a list section whose rows and clear action call into the shared
 * SearchViewModel. The section is built once in onCreate and added to the adapter. The layout
 * manager and the history observer are set up for each view in onViewCreated, so every emission
 * reshapes that same section. An empty history clears the section and shows its empty state;
 * otherwise each suggestion becomes a highlighted row, followed by a clear-history action row.
 */
package nl.brasario.auctionplatform.features.search.presentation.nested

import app.product.ActionItem
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.ListFragment
import databinding.ListBinding
import app.home.items.HeaderItem
import app.listitems.HighlightTextItem
import app.listitems.SearchHistorySection
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.search.presentation.SearchViewModel
import uitext.FormattedResource

class NestedHistoricSearchesFragment : ListFragment() {
    // Shared with the other search screens through the search navigation graph
    private val viewModel by navGraphViewModels<SearchViewModel>(R.id.discover_flow) { defaultViewModelProviderFactory }

    /**
     * Assigned in onCreate, which runs before onViewCreated, so the observer can always read it.
     */
    private lateinit var section: SearchHistorySection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        section =
            SearchHistorySection().apply {
                // Receives the tapped suggestion; this same lambda is handed to every history row
                // built in the observer below.
                onClick = { viewModel.selectSuggestion(it) }
                onClearSearchHistory = { viewModel.clearSearchHistory() }
                addHeader(HeaderItem(title = FormattedResource(R.string.searchHistory), textAppearance = R.style.TextAppearance_Dragdropbid_HeaderMedium))
            }
        adapter.add(section)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set for each new view, since the view can be recreated while the fragment and its
        // section stay alive.
        binding<ListBinding>().recyclerView.run {
            layoutManager = LinearLayoutManager(this@NestedHistoricSearchesFragment.context)
        }

        // Bound to viewLifecycleOwner so the observer is removed with the view and is not added
        // twice when the view is recreated.
        viewModel.historyLiveData.observe(
            viewLifecycleOwner,
            Observer { items ->
                section.run {
                    if (items.isEmpty()) {
                        clear()
                        showEmptyState()
                    } else {
                        section.update(
                            items.map { suggestion ->
                                HighlightTextItem(
                                    text = suggestion,
                                    onClick = section.onClick,
                                )
                            },
                        )
                        // Added after update so the clear action sits below the suggestion rows.
                        section.add(ActionItem(section.onClearSearchHistory, 1))
                    }
                }
            },
        )
    }
}
