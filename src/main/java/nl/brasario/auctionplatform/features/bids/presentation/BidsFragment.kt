/*
 * Hosts a two-page pager for active and historic bids and keeps it in step with a left/right
 * toggle and the shared view model. Page swipes select the matching toggle side. Toggle taps move
 * the pager and report the choice to the view model, whose selectedToggle in turn moves both the
 * pager and the toggle. Bid failures reported through bidUpdates appear as a snackbar, and a
 * refresh of recent auctions is requested each time the view is created.
 */
package nl.brasario.auctionplatform.features.bids.presentation

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.bids.BidsPagerAdapter
import app.bids.GenericErrorMessage
import app.bids.TextMessage
import app.flow.HiltFragmentBase
import app.flow.PageChangeListener
import com.brasario.components.ui.toggle.ToggleSelection
import com.google.android.material.snackbar.Snackbar
import events.ObserverWrapper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.FragmentBidsBinding
import nl.brasario.auctionplatform.features.bids.model.BidsToggle

/**
 * The ViewModel is scoped to bidsFlow_main, so it is shared with the nested pages in that graph and
 * outlives this fragment's view.
 */
class BidsFragment : HiltFragmentBase(5) {
    val viewModel by navGraphViewModels<BidsViewModel>(navGraphId = R.id.bidsFlow_main) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentBidsBinding.bind(view).apply {
            pager.registerOnPageChangeCallback(
                PageChangeListener {
                    when (it) {
                        0 -> component.select(ToggleSelection.LEFT, true)
                        1 -> component.select(ToggleSelection.RIGHT, true)
                    }
                }
            )

            component.setOnToggleListener { toggle ->
                when (toggle) {
                    ToggleSelection.LEFT -> {
                        pager.currentItem = 0
                        viewModel.onBidsToggleChanged(BidsToggle.ACTIVE)
                    }
                    ToggleSelection.RIGHT -> {
                        pager.currentItem = 1
                        viewModel.onBidsToggleChanged(BidsToggle.HISTORIC)
                    }
                }
            }
            // Generic errors fall back to the general error hint string, while text messages are
            // shown as received.
            viewModel.bidUpdates.observe(viewLifecycleOwner, ObserverWrapper {
                val message = when (it) {
                    is GenericErrorMessage -> getString(R.string.error_general_hint)
                    is TextMessage -> it.message
                }
                Snackbar.make(layout, message, Snackbar.LENGTH_LONG).show()
            })
            pager.adapter = BidsPagerAdapter(this@BidsFragment)
            // The page change is queued with post so it runs after the current work on the main
            // thread, and the toggle is set to match without waiting.
            viewModel.selectedToggle.observe(viewLifecycleOwner) { toggle ->
                when (toggle) {
                    BidsToggle.ACTIVE -> {
                        pager.post { pager.currentItem = 0 }
                        component.select(ToggleSelection.LEFT, false)
                    }
                    BidsToggle.HISTORIC -> {
                        pager.post { pager.currentItem = 1 }
                        component.select(ToggleSelection.RIGHT, false)
                    }
                }
            }
            // Runs on every view creation, so coming back to this screen reloads the auctions.
            viewModel.requestRecentAuctionsRefresh()
        }
    }
}
