/*
 * Shows the badges in a RecyclerView whose only group is a GroupedSection. The fragment observes
 * badgesLiveData and switches that section between an error view, a loading view and a list of
 * BadgeItem rows. It uses a one-column grid for error and loading and a two-column grid for loaded
 * badges. The section's callback writes to the view model's state, which starts a new load.
 */
package nl.brasario.auctionplatform.features.gamification.badges.presentation

import app.flow.HiltFragmentBase
import adapters.GroupedSection
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import dagger.hilt.android.AndroidEntryPoint
import di.SpacingItemDecoration
import nl.brasario.auctionplatform.databinding.FragmentBadgesBinding
import yf.BadgeItem

@AndroidEntryPoint
class BadgesFragment : HiltFragmentBase(29) {

    /**
     * Setting state, even to the same Unit, emits a new value, so BadgesViewModel's switchMap
     * loads the badges again.
     */
    private val sectionAdapter = GroupedSection {
        viewModel.state.value = Unit
    }

    private val adapter = GroupieAdapter()

    private val viewModel: BadgesViewModel by viewModels()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Added in onCreate rather than onViewCreated, so the section is added only once even when
        // the view is recreated.
        adapter.add(sectionAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = FragmentBadgesBinding.bind(view).recyclerView

        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.addItemDecoration(SpacingItemDecoration(this.requireContext(), null))

        observeVm(recyclerView)
    }

    private fun observeVm(recyclerView: RecyclerView) {
        viewModel.badgesLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MessageErrorState -> {
                    sectionAdapter.showError()
                    // One span lets the single error or loading row fill the full width.
                    recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
                }
                MessageLoadingState -> {
                    sectionAdapter.showLoading()
                    recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
                }
                is MessageLoadedState -> {
                    sectionAdapter.setItems(state.data.map { badge ->
                        BadgeItem(badge)
                    })
                    recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
                }
            }
        }
    }
}
