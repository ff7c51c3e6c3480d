/*
 * Shows the gamification scorecard as one ScorecardSection inside a Groupie adapter on a
 * pull-to-refresh list, backed by ScorecardViewModel. The scorecard is requested in onCreate and
 * again on an info click or a swipe refresh. onViewCreated then observes three LiveData streams
 * that feed the section: scorecard load states, spin-section updates and prize-header items. The
 * section's callbacks route back here for navigation, the spin popup and the reminder setting.
 */
package nl.brasario.auctionplatform.features.gamification.scorecard.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.decoration.ListDividerDecoration
import app.flow.HiltFragmentBase
import com.xwray.groupie.GroupieAdapter
import events.ObserverWrapper
import app.scorecard.AnchoredPopup
import app.scorecard.PrizeListItem
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import app.ui.binding2.RefreshableListBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.gamification.scorecard.presentation.items.ScorecardSection

class ScorecardFragment : HiltFragmentBase(4) {

    val viewModel by viewModels<ScorecardViewModel>()
    private lateinit var binding: RefreshableListBinding

    /**
     * Built lazily because requireContext() needs an attached fragment. The first access happens
     * in onViewCreated, and the same section then outlives any later view recreation.
     */
    private val sectionAdapter by lazy {
        ScorecardSection(
            onInfoClick = { viewModel.getScorecard() },
            context = requireContext(),
            onSpinTheWheelToggle = { spinTheWheelView, isChecked ->
                if (isChecked) {
                    // Switch is ON → navigate to Wheel of Fortune
                    findNavController().navigate(R.id.action_scorecardFragment_to_wheelOfFortuneFragment, Bundle())
                } else {
                    // Switch is OFF → show the spin wheel popup
                    showSpinWheelPopup(spinTheWheelView)
                }
            },
            onViewSpinTheWheelClick = {
                findNavController().navigate(R.id.spinTheWheelOverviewFragment)
            },
            onHowItWorksClick = { config ->
                val action = ScorecardFragmentDirections.actionScorecardFragmentToHowItWorksFragment(config)
                findNavController().navigate(action)
            },
            onReminderToggle = { selected ->
                viewModel.setNotificationEnabled(selected)
            })
    }

    private var spinWheelPopup: AnchoredPopup? = null

    /**
     * Dismisses any open popup first, so at most one is shown. The onDismiss callback clears the
     * field, so a stale popup is never dismissed twice.
     */
    private fun showSpinWheelPopup(anchor: View) {
        spinWheelPopup?.dismiss()
        val popup = AnchoredPopup(
            requireContext(),
            anchor,
            onDismiss = { spinWheelPopup = null }
        )
        spinWheelPopup = popup
        popup.showAsDropDown(popup.anchor, 0, 0, Gravity.START)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate rather than onViewCreated, so a returning back-stack view reuses the
        // loaded state instead of fetching again.
        viewModel.getScorecard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the inflated view carries no data-binding layout of this type.
        binding = DataBindingUtil.bind<RefreshableListBinding>(requireView())!!

        binding.recyclerView.addItemDecoration(ListDividerDecoration(requireContext(), null))

        val adapter = GroupieAdapter()
        adapter.add(sectionAdapter)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener { viewModel.getScorecard() }
        // The loading state leaves the refresh spinner untouched. Only the error and loaded states
        // stop it.
        viewModel.scorecardState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is MessageErrorState -> {
                    binding.refreshLayout.setRefreshing(false)
                    sectionAdapter.showError()
                }
                MessageLoadingState -> sectionAdapter.showLoading()
                is MessageLoadedState -> {
                    binding.refreshLayout.setRefreshing(false)
                    sectionAdapter.setSection(it.data)
                }
            }
        })
        // Each value destructures into the spin flag and a tag, which are passed straight to the
        // section.
        viewModel.notificationState.observe(viewLifecycleOwner, ObserverWrapper { (canSpin, tag) ->
            sectionAdapter.updateSpinSection(canSpin, tag)
        })
        viewModel.featureSettings.observe(viewLifecycleOwner, Observer {
            // An empty settings list submits an empty list and clears the header. Otherwise the
            // header holds exactly one PrizeListItem.
            sectionAdapter.headerSection.submitList(listOfNotNull(if (it.isNotEmpty()) PrizeListItem(it) else null))
        })
    }
}
