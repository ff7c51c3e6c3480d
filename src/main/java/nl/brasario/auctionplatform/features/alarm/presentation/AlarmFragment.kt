/*
 * Shows the user's alarmed auctions in a grid. onCreate builds one AuctionDialogViewModel section,
 * wires its click callbacks to navigation, tracking and the view model, and adds it to the
 * adapter. onViewCreated attaches that adapter to the list, observes the view model's state and
 * triggers a refresh. handleViewState then switches the section between an error item, a loading
 * item, an empty view and the filled list. The section must exist before state arrives, so it is
 * created in onCreate, which runs before onViewCreated.
 */
package nl.brasario.auctionplatform.features.alarm.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.auction2.Auction
import com.brasario.models.auction.category.Category
import base.BaseFragment
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageViewState
import dagger.hilt.android.AndroidEntryPoint
import di.SpacingItemDecoration
import dialog.AuctionDialogViewModel
import dialog.onAuctionClicked
import dialog.onFavoriteClicked
import dialog.showContent
import extensions.configureGrid as setGridLayout
import adapters.AuctionDetailItems
import javax.inject.Inject
import mappers.toAuctionMini as minimal
import app.di.AuctionDetailAction
import app.di.SingleCategoryAction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.FragmentAlarmBinding
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem

@AndroidEntryPoint
class AlarmFragment : BaseFragment(R.layout.fragment_alarm) {

    private val adapter = AuctionDetailItems()
    /**
     * Assigned in onCreate; handleViewState reads it, so state must not be handled before onCreate
     * has run.
     */
    private lateinit var section: AuctionDialogViewModel
    private val viewModel: AlarmViewModel by viewModels()

    @Inject
    lateinit var allAuctions: Category

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks close over viewModel and findNavController, so they run only when the user
        // taps, after the fragment is attached.
        section = AuctionDialogViewModel(
            onNotificationClicked = viewModel::refresh,
            onItemClicked = { auction, sharedElements ->
                val alarms = (viewModel.state.value as? MessageLoadedState)?.data
                viewModel.auctionTracker.trackAuctionClick(
                    auction = auction,
                    listing = alarms,
                    list = null,
                    productClickSource = "AlarmOverview",
                )
                viewModel.selectedAuctionHolder.auction = auction.minimal()
                findNavController().navigate(
                    AuctionDetailAction(
                        AuctionDetailParameter.Auction(auction.erpProductId, auction.productId, auction.lotId)
                    ),
                    FragmentNavigatorExtras(*sharedElements),
                )
            },
            onFavoriteClicked = viewModel::toggleFavorite,
            onCategoryClicked = {
                findNavController()
                    .navigate(SingleCategoryAction(allAuctions, null))
            },
        )
        // The adapter is a property, so it outlives view recreation; adding here once avoids
        // adding the section again each time the view is rebuilt.
        adapter.add(section)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val auctionsRecyclerView: RecyclerView = FragmentAlarmBinding.bind(view).alarmList

        auctionsRecyclerView.adapter = adapter
        // The column count comes from resources, so it can differ per device configuration.
        auctionsRecyclerView.setGridLayout(resources.getInteger(R.integer.grid_span_count))
        auctionsRecyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), null))

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; refresh then
        // reloads every time a view is created.
        viewModel.state.observe(viewLifecycleOwner, ::handleViewState)
        viewModel.refresh()
    }

    private fun handleViewState(viewState: MessageViewState<List<Auction>>) {
        when (viewState) {
            is MessageErrorState -> {
                section.showItem()
            }
            MessageLoadingState -> {
                section.showLoadingItem()
            }
            is MessageLoadedState -> {
                val alarms = viewState.data
                // With zero alarms, primaryButton is cleared and secondaryButton is shown. With,
                // say, three alarms, three AuctionItems are built and given to primaryButton.
                if (alarms.isEmpty()) {
                    section.primaryButton.clear()
                    section.showContent(section.secondaryButton)
                } else {
                    val alarmItems = alarms.map {
                        AuctionItem(it, section.onAuctionClicked, section.onFavoriteClicked)
                    }
                    // The primary content is shown first and then filled with the mapped items.
                    section.showContent(section.primaryButton)
                    section.primaryButton.update(alarmItems)
                }
            }
        }
    }

}
