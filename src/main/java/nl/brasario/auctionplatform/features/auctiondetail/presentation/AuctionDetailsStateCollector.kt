/*
 * Renders each auction detail view state into the fragment's list adapter and the views around it.
 * The shared isErrorState reference carries whether an error was shown into the next loading
 * state. The views in hiddenViewList are shown with content and hidden while the auctionInfo
 * loading layout is up. Every state first hides the error header. Error states build a title
 * header and a reload button, loading states either keep compact content or show the loading
 * layout, and loaded states fill the detail section, favourite toggle and winner dialog.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.view.Gravity
import android.view.View
import androidx.navigation.fragment.findNavController
import app.auction.items.ErrorSection
import app.auction.items.PlaceholderItem
import app.auction.items.ThemedButtonItem
import app.home.items.HeaderItem
import com.xwray.groupie.Section
import haptics.vibrate
import itemmodel.ItemConfig
import kotlin.jvm.internal.Ref
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.uibinding.VibrationType
import sections.newSection
import spacing.Spacing
import uitext.LabelValue
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageViewState

internal class AuctionDetailsStateCollector(
    private val fragment: SingleAuctionDetailFragment,
    private val isErrorState: Ref.BooleanRef,
    private val hiddenViewList: List<View>,
) {
    fun collect(state: MessageViewState<*>) {
        val binding = fragment.binding
        binding.errorHeader.visibility = View.GONE
        val auctionDetailAdapter = fragment.auctionDetailAdapter
        when (state) {
            is MessageErrorState -> {
                val parameters = fragment.navArgs.parameters
                // Only auction parameters carry the ids needed to look up the lot, so any other
                // kind leaves the screen as it was, with the error header already hidden.
                if (parameters !is AuctionDetailParameter.Auction) return

                val viewModel = fragment.viewModel
                val invalidLotItem = viewModel.findAuctionMini(
                    parameters.erpProductId,
                    parameters.lotId,
                    parameters.productId,
                )
                // Set before the layout is built so the following loading state knows an error was
                // on screen.
                isErrorState.element = true
                // A lot that findAuctionMini cannot find gives an empty title rather than a
                // failure.
                val title = invalidLotItem?.title ?: ""
                val themeProvider = fragment.themeProvider
                val lotId = fragment.viewModel.currentLotId
                val reloadAction = ReloadAction(fragment)
                val errorSection = ErrorSection()
                val headerSection = newSection(true)
                headerSection.update(
                    listOf(
                        PlaceholderItem(),
                        HeaderItem(
                            LabelValue(title),
                            Gravity.START,
                            2132148870,
                            componentSettings = ItemConfig(padding = Spacing(null, 2131166010, 2131166014, 2131166014)),
                        ),
                    )
                )
                val buttonSection = Section()
                buttonSection.add(ThemedButtonItem(reloadAction, lotId, themeProvider))
                errorSection.add(headerSection)
                errorSection.add(buttonSection)
                auctionDetailAdapter.update(listOf(errorSection))
                binding.errorHeader.visibility = View.VISIBLE
                binding.auctionInfo.root.visibility = View.GONE
                hiddenViewList.forEach { view -> view.visibility = View.VISIBLE }
            }
            MessageLoadingState -> {
                val detailSection = fragment.auctionDetailSection
                // Content already on screen is kept; otherwise the loading layout replaces it unless an error was shown
                if (
                    detailSection.auctionDetail != null &&
                    hiddenViewList.all { it.visibility == View.VISIBLE }
                ) {
                    detailSection.update(detailSection.compactItems)
                } else if (!isErrorState.element) {
                    binding.auctionInfo.root.visibility = View.VISIBLE
                    hiddenViewList.forEach { view -> view.visibility = View.GONE }
                } else {
                    detailSection.update(detailSection.compactItems)
                }
                // Read before the reset below, so the error header stays visible while reloading
                // after an error and is hidden otherwise.
                binding.errorHeader.visibility = if (isErrorState.element) View.VISIBLE else View.GONE
                auctionDetailAdapter.update(listOf(fragment.auctionDetailSection))
                // Cleared after use, so a second loading state with no error in between takes the
                // normal path.
                isErrorState.element = false
            }
            is MessageLoadedState -> {
                // Clears the error flag first; at the end, a ConnectionChanged result that is no
                // longer reconnecting triggers a reload.
                isErrorState.element = false
                // The cast throws if a loaded state carries anything other than an
                // AuctionDetailResult.
                val restoredResult = state.data as AuctionDetailResult
                fragment.auction = restoredResult
                auctionDetailAdapter.update(listOf(fragment.auctionDetailSection))
                binding.auctionInfo.root.visibility = View.GONE
                hiddenViewList.forEach { view -> view.visibility = View.VISIBLE }
                fragment.auctionDetailSection.updateDetail(restoredResult)
                // A null favorite hides the toggle; false or true shows it, and only true checks
                // it.
                fragment.actions().favorite.visibility =
                    if (restoredResult.auctionDetail.favorite != null) View.VISIBLE else View.GONE
                // lastChecked is updated before isChecked, so it already holds the new value when
                // the check change fires.
                fragment.favoriteCheckChangedListener.lastChecked = restoredResult.auctionDetail.favorite == true
                fragment.actions().favorite.isChecked = restoredResult.auctionDetail.favorite == true
                fragment.updateFavoriteTint()
                // Vibration runs on every loaded Closed result the user won, even when the winner
                // dialog is already showing.
                if (restoredResult is AuctionDetailResult.Closed && restoredResult.didWinAuction) {
                    binding.root.vibrate(VibrationType.SUCCESS)
                    // The tag check stops a second winner dialog from being added while one is
                    // still attached, for example on a repeated loaded state for the same closed
                    // auction.
                    if (fragment.childFragmentManager.fragments
                            .firstOrNull { it.tag == "AuctionWinnerFragment" }
                            ?.isAdded != true
                    ) {
                        // Pops the entries above R.id.action_to_fragmentDialog and keeps that
                        // entry, because inclusive is false.
                        fragment.findNavController().popBackStack(R.id.action_to_fragmentDialog, false)
                        AuctionWinnerFragment().show(
                            fragment.childFragmentManager,
                            "AuctionWinnerFragment",
                        )
                    }
                }
                (restoredResult as? AuctionDetailResult.ConnectionChanged)
                    ?.takeIf { !it.isReconnecting }
                    ?.let { fragment.viewModel.reload() }
            }
        }
    }
}
