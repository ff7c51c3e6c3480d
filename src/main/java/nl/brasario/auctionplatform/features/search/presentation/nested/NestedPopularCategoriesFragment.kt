/*
 * Shows popular categories in a list section whose state follows the shared view model's loading
 * result. The section is created once in onCreate with callbacks that reload the categories or
 * open one of them. Each view then observes popularCategoriesLiveData. A loading state shows a
 * loading item, and loaded data becomes one CategoryItem per category using the section's click
 * handler. An error state shows the reload row.
 */
package nl.brasario.auctionplatform.features.search.presentation.nested

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.ListFragment
import home.categories.CategoryItem
import databinding.ListBinding
import navigation.Direction
import listitems.PopularCategoriesState
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.search.presentation.SearchViewModel
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState

class NestedPopularCategoriesFragment : ListFragment() {
    // Shared with the other search screens through the search navigation graph
    private val viewModel by navGraphViewModels<SearchViewModel>(R.id.discover_flow) { defaultViewModelProviderFactory }

    /**
     * Assigned in onCreate before any view exists, so the observer set up in onViewCreated can
     * rely on it.
     */
    private lateinit var section: PopularCategoriesState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate and added once per fragment instance. Reload loads the popular
        // categories again.
        section =
            PopularCategoriesState(
                onReloadCategoryClick = {
                    viewModel.refreshPopularCategories()
                },
                onCategoryClick = {
                    with(viewModel) {
                        // The tapped category is passed straight to the view model, which handles
                        // the navigation.
                        navigateToCategory(it)
                    }
                },
                1,
            )
        adapter.add(section)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set for each new view, because the recycler view is recreated while the section is kept.
        binding<ListBinding>().recyclerView.run {
            layoutManager = LinearLayoutManager(this@NestedPopularCategoriesFragment.context)
        }

        // Bound to viewLifecycleOwner so a recreated view does not leave an old observer updating
        // the section.
        viewModel.popularCategoriesLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Each emission replaces what the section shows. For example, a reload triggers
                // loading, then loaded, and the loading item gives way to the category rows.
                when (it) {
                    is MessageLoadingState -> section.showLoadingItem()

                    is MessageLoadedState ->
                        section.update(
                            it.data.map { category -> CategoryItem(category = category, onClickCategory = section.onCategoryClick) },
                        )

                    // Any error shows the reload row.
                    is MessageErrorState -> section.showItem()
                }
            },
        )
    }
}
