/*
 * Shows the categories page in a RecyclerView by feeding one section from the view model's state
 * stream. The adapter and section belong to the fragment and are joined once in onCreate. Each new
 * view binds the recycler, attaches that same adapter and observes categoriesPageLiveData. Loading
 * and error states go straight to the section, while a loaded page is flattened into a list of
 * item models. Clicks on those items call back into the view model through the handlers the
 * section was built with.
 */
package nl.brasario.auctionplatform.features.categories.presentation

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import adapters.AuctionDetailItems

import app.flow.HiltFragmentBase

import decorations.BaseItemModel
import itemmodel.ItemConfig

import app.home.items.HeaderItem
import home.categories.CategoryItem
import items.CategoriesSection
import items.NonCategoryItem

import nl.brasario.auctionplatform.databinding.FragmentCategoriesBinding

import app.auction.items.MultiTypeItem

import spacing.Spacing

import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState

import uitext.LabelValue

class CategoriesFragment: HiltFragmentBase(9) {

    private val viewModel: CategoriesViewModel by viewModels()

    private val adapter = AuctionDetailItems()
    /**
     * Lazy because the bound references read viewModel, and the viewModels() delegate can only
     * resolve it once the fragment is attached; the first access happens in onCreate.
     */
    private val section by lazy { CategoriesSection(viewModel::retry, viewModel::onCategoryClicked, viewModel::onNonCategoryClicked) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added here rather than in onViewCreated, so the adapter held in a field gets the section
        // only once, even when the view is destroyed and rebuilt.
        adapter.add(section)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentCategoriesBinding.bind(view)) {
            recycler.addItemDecoration(BaseItemModel(requireContext(), null))
            recycler.adapter = adapter

            // Observing with viewLifecycleOwner drops the observer along with the view, and the
            // next onViewCreated registers it again.
            viewModel.categoriesPageLiveData.observe(viewLifecycleOwner) { page ->
                when(page) {
                    is MessageLoadingState -> { section.showLoading() }
                    is MessageErrorState -> { section.showError() }
                    is MessageLoadedState -> {
                            val categoriesPage = page.data

                            // header, fixed categories, non-category entries, a spacer, then all categories
                            val items = listOf(HeaderItem(LabelValue(categoriesPage.header))) +
                                categoriesPage.fixedCategories.map {
                                    CategoryItem(it, section.onCategoryClicked)
                                } +
                                categoriesPage.nonCategoryItems.map {
                                    NonCategoryItem(it, section.onNonCategoryClicked)
                                } +
                                MultiTypeItem(
                                    ItemConfig(margins = Spacing(2131165391, 2131165391)),
                                    2
                                ) +
                                categoriesPage.categories.map {
                                    CategoryItem(it, section.onCategoryClicked)
                                }

                            // The first loaded page fills an empty section through setItems; any
                            // later page, for example one that arrives after a retry, goes through
                            // updateItems instead.
                            when(section.hasContent()) {
                                true -> section.updateItems(items)
                                else -> section.setItems(items)
                            }
                    }
                }
            }
        }
    }
}
