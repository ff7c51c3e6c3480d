/*
 * Shows a search screen in which a typed query is sent to the shared view model's queryFlow. While
 * the query is non-empty, a list of suggestions replaces a two-page pager and its left/right
 * toggle. LiveData from the view model drives everything else: search results and popular
 * categories feed the ListSection, and selectedToggle sets the toggle and the pager page. onCreate
 * builds the section and the pager adapter before any view exists. onViewCreated assigns binding,
 * which onStart and onStop then rely on.
 */
package nl.brasario.auctionplatform.features.search.presentation

import adapters.AuctionDetailItems
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.navigation.navGraphViewModels
import com.brasario.components.ui.toggle.ToggleSelection
import app.flow.ClickHandler
import app.flow.HiltFragmentBase
import app.flow.PageChangeListener
import decoration.DividerDecoration
import listener.ListScrollListener
import listener.PagerRunnable
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.FragmentSearchBinding
import nl.brasario.auctionplatform.features.search.model.SearchQuery
import nl.brasario.auctionplatform.features.search.model.SearchToggle
import pager.SearchPagerAdapter
import section.ListSection
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import text.TextWatcherAdapter

class SearchFragment : HiltFragmentBase(8) {

    private lateinit var section: ListSection
    lateinit var binding: FragmentSearchBinding

    private lateinit var viewPagerAdapter: SearchPagerAdapter

    private val sectionAdapter = AuctionDetailItems()

    // Shared with the other screens of the navigation graph
    val viewModel: SearchViewModel by navGraphViewModels(R.id.discover_flow) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The section sends category, result, retry and refresh actions straight to the view
        // model. It is added to sectionAdapter so that it renders inside sectionList.
        section = ListSection(
            viewModel::navigateToCategory,
            viewModel::navigateToResult,
            viewModel::retry,
            viewModel::refreshPopularCategories
        ).also(sectionAdapter::add)
        viewPagerAdapter = SearchPagerAdapter(this, 1)
        // A search link opens this screen with its word under "query" (MainActivity.handleDeeplink): the word is
        // searched as if typed, and the field shows it (onViewCreated).
        if (savedInstanceState == null) arguments?.getString("query")?.let { viewModel.queryFlow.tryEmit(SearchQuery(it)) }
    }

    override fun onStart() {
        super.onStart()
        // binding was assigned in onViewCreated, which runs before onStart, so the lateinit is
        // already set here.
        binding.viewPager.adapter = viewPagerAdapter
    }

    override fun onStop() {
        // The adapter is only attached while the fragment is started
        binding.viewPager.adapter = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSearchBinding.bind(view)
        // The pager does not save its own position, so after recreation the page comes only from
        // the selectedToggle observer below.
        binding.viewPager.isSaveEnabled = false
        binding.sectionList.adapter = sectionAdapter
        binding.sectionList.addItemDecoration(DividerDecoration(requireContext(), null))
        binding.sectionList.addOnScrollListener(ListScrollListener(this, 0))
        // This needs queryFlow to hold at least one replayed value, because first() throws on an
        // empty replay cache.
        binding.searchComponent.setQuery(viewModel.queryFlow.replayCache.first().query)

        // Suggestions replace the pager while a query is typed
        binding.searchComponent.binding!!.searchInput.addTextChangedListener(
            TextWatcherAdapter(5) { query: String ->
                viewModel.queryFlow.tryEmit(SearchQuery(query))
                // The visibility changes that follow are animated as one transition.
                TransitionManager.beginDelayedTransition(binding.root)
                // For the query "ab", the toggle is GONE, the list is VISIBLE and the pager is
                // INVISIBLE. For "", each flips. The pager uses INVISIBLE, so it keeps its layout
                // space.
                binding.toggleComponent.visibility = if (query.isEmpty()) View.VISIBLE else View.GONE
                binding.sectionList.visibility = if (query.isEmpty()) View.INVISIBLE else View.VISIBLE
                binding.viewPager.visibility = if (query.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                if (query.isEmpty()) {
                    // Elevation is reset only when the field is cleared and is left unchanged
                    // otherwise.
                    binding.appBar.elevation = 0f
                }
            }
        )

        // Submitting the field uses the same navigateToResult handler that the section's result
        // click uses.
        binding.searchComponent.setOnSearchListener { query ->
            viewModel.navigateToResult(query)
        }

        // LEFT maps to POPULAR and RIGHT to HISTORY, matching the mapping in the selectedToggle
        // observer.
        binding.toggleComponent.setOnToggleListener {
            when (it) {
                ToggleSelection.LEFT -> viewModel.changeToggle(SearchToggle.POPULAR)
                ToggleSelection.RIGHT -> viewModel.changeToggle(SearchToggle.HISTORY)
            }
        }

        binding.button.setOnClickListener(ClickHandler(21, this))
        // Each result state goes to the matching section call. A loaded state carries both the
        // suggestions and the query they belong to.
        viewModel.searchResultsLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MessageErrorState -> section.showError()
                MessageLoadingState -> section.showLoading()
                is MessageLoadedState -> section.showSuggestions(state.data.suggestions, state.data.query)
            }
        }
        viewModel.selectedToggle.observe(viewLifecycleOwner) { toggle ->
            when (toggle) {
                SearchToggle.POPULAR -> {
                    binding.toggleComponent.select(ToggleSelection.LEFT, false)
                    // The page change is posted to the pager's message queue rather than applied
                    // at once. Index 0 is used for POPULAR and 1 for HISTORY.
                    binding.viewPager.post(PagerRunnable(this, 0))
                }
                SearchToggle.HISTORY -> {
                    binding.toggleComponent.select(ToggleSelection.RIGHT, false)
                    binding.viewPager.post(PagerRunnable(this, 1))
                }
                // No toggle has been chosen yet, so the current toggle and page are left as they
                // are.
                null -> {}
            }
        }
        // Category states update the section's nested popularCategoriesSection, not the
        // suggestions part.
        viewModel.popularCategoriesLiveData.observe(viewLifecycleOwner) { state ->
            val categoriesSection = section.popularCategoriesSection
            when (state) {
                is MessageErrorState -> categoriesSection.showError()
                MessageLoadingState -> categoriesSection.showLoading()
                is MessageLoadedState -> categoriesSection.showCategories(state.data)
            }
        }
        // Keeps the toggle in sync with the swiped page
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener { position: Int ->
            when (position) {
                // Only positions 0 and 1 exist here, matching the indexes that PagerRunnable is
                // given for POPULAR and HISTORY.
                0 -> binding.toggleComponent.select(ToggleSelection.LEFT, true)
                1 -> binding.toggleComponent.select(ToggleSelection.RIGHT, true)
            }
        })
    }
}
