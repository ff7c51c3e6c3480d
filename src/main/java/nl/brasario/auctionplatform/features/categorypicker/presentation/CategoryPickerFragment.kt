/*
 * Lets the user choose a category. In onCreate it asks the picker view model to load data for the
 * category in the navigation arguments. The view then observes that state and shows loading, an
 * error, or the category list with an optional footer list. Picking a category stores it in a view
 * model shared across the navigation graph and goes back, so the opening screen finds the choice
 * there. onViewCreated also sends a screen view whose page path is built from the root category
 * url.
 */
package nl.brasario.auctionplatform.features.categorypicker.presentation

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import app.auction.items.MultiTypeItem
import com.xwray.groupie.GroupieAdapter
import decoration.DividerDecoration
import home.categories.CategoryItem
import app.flow.HiltFragmentBase
import app.section.CategorySectionAdapter
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import app.ui.binding2.ToolbarListBinding
import itemmodel.ItemConfig
import spacing.Spacing
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.category.presentation.CategoryViewModel
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import tracking.Analytics
import tracking.screenview.ScreenView

class CategoryPickerFragment : HiltFragmentBase(12) {
    private val pickerViewModel: CategoryPickerViewModel by viewModels()
    /**
     * Scoped to the mobile_navigation graph, so the screen that opened the picker reads the same
     * instance after navigateUp.
     */
    private val categoryViewModel: CategoryViewModel by navGraphViewModels(R.id.mobile_navigation) {
        defaultViewModelProviderFactory
    }
    private val navArgs: CategoryPickerArgs by navArgs()
    lateinit var binding: ToolbarListBinding
    private val categoryAdapter = GroupieAdapter()
    /**
     * The first lambda repeats the load that onCreate starts; the second receives the picked
     * category.
     */
    private val section = CategorySectionAdapter(
        {
            // Reloads the picker for the category passed in the arguments
            pickerViewModel.setCategory(navArgs.category)
        },
        {
            categoryViewModel.setCategory(it)
            findNavController().navigateUp()
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in onCreate, which runs once per fragment instance. Adding it in onViewCreated
        // would add the section again each time the view is recreated from the back stack.
        categoryAdapter.add(section)

        // Loading starts here rather than per view. A recreated view re-observes the LiveData and
        // gets its last state without another fetch.
        pickerViewModel.setCategory(navArgs.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<ToolbarListBinding>(requireView())!!

        binding.toolbar.setupWithNavController(findNavController())

        // Fills the header from the arguments right away, before any state arrives.
        showCategory(navArgs.category)

        pickerViewModel.screenState.observe(viewLifecycleOwner) {
            when (it) {
                is MessageErrorState -> section.showError()
                MessageLoadingState -> section.showLoading()
                is MessageLoadedState -> {
                    with(it.data) {
                        section.submitList(categories.map { category ->
                            CategoryItem(category, section.clickListener)
                        })

                        // With no footer categories, the footer is hidden. Otherwise a spacer item
                        // with top page padding is placed before the footer items.
                        if (footerCategories.isEmpty()) {
                            section.footerAdapter.hide()
                        } else {
                            section.footerAdapter.submitList(
                                listOf(MultiTypeItem(ItemConfig(margins = Spacing(top = R.dimen.page_padding)), 2)) + footerCategories.map { category ->
                                    CategoryItem(
                                        category,
                                        section.clickListener
                                    )
                                }
                            )
                        }
                        // Replaces the header taken from the arguments with the selected category
                        // from the loaded data.
                        showCategory(it.data.selectedCategory)
                    }
                }
            }
        }

        binding.recyclerView.adapter = categoryAdapter
        binding.recyclerView.addItemDecoration(DividerDecoration(requireContext(), null))

        val screenTracker = pickerViewModel.screenTracker
        val rootUrl = (screenTracker.rootCategory as Category).url
        // Example: rootUrl "/c" and category url "/c/art/paint" give
        // "/native_app/c/category_picker/art/paint". If the url does not start with rootUrl,
        // removePrefix leaves it whole.
        val screenPath = "/native_app" + rootUrl + "/category_picker" + navArgs.category.url.removePrefix(rootUrl)
        val screen = AnalyticsScreen.CATEGORY_PICKER
        val analytics = screenTracker.analytics as Analytics
        // Set before track, so the screen view carries this title, path and page type.
        analytics.setExtraData(
            mapOf(
                "app_page_title" to screen.screenName,
                "app_pagepath" to screenPath,
                "page_type" to screen.screenType
            )
        )
        analytics.track(ScreenView)
    }

    fun showCategory(category: Category) {
        binding.titleView.text = category.title
        // The subtitle is cleared when lotAmount is null, so a count from an earlier category
        // never stays on screen; 42 shows as "(42)".
        if (category.lotAmount != null) {
            binding.subtitleView.text = "(${category.lotAmount})"
        } else {
            binding.subtitleView.text = ""
        }
    }
}
