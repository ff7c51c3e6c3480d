/*
 * Handles one incoming deeplink using the main view model's members. It clears the auction
 * snapshot for direct-deal and product links, then resolves the link by its type. Depending on the
 * type, it posts an ActionState to message, sometimes after a lookup wrapped in the loading
 * indicator. Last, it passes a tracking id from the query parameters on when one is present.
 */
package nl.brasario.auctionplatform.features.main

import mappers.toAuctionMini
import events.ActionState
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.routing.CategoryPathDeeplink
import nl.brasario.auctionplatform.routing.DailyPromotionDeeplink
import nl.brasario.auctionplatform.routing.DirectDealDeeplink
import nl.brasario.auctionplatform.routing.GlobalWebDeeplink
import nl.brasario.auctionplatform.routing.InfoPathDeeplink
import nl.brasario.auctionplatform.routing.InfoType
import nl.brasario.auctionplatform.routing.ProductDeeplink

class ProcessDeeplink1(private val deeplink: Deeplink?, private val viewModel: MainViewModel) {

    suspend operator fun invoke(): Unit = with(viewModel) {
        // A null deeplink returns at once, so there is no snapshot reset, no message and no
        // tracking.
        val d = deeplink ?: return
        // Both snapshot fields are cleared first; direct-deal and product links then reach the
        // else branch below and are posted unchanged.
        if (d is DirectDealDeeplink || d is ProductDeeplink) {
            auctionsSnapshotUseCase.auctions = null
            auctionsSnapshotUseCase.selectedAuction = null
        }
        when (d) {
            is CategoryPathDeeplink -> {
                // The loading indicator is shown only around the suspending conversion of the path
                // into an action.
                loadingIndicator.setLoading(true)
                val action = deeplinkManager.categoryPathToCategoryDeeplink(d)
                loadingIndicator.setLoading(false)
                // A path that names no known category posts nothing.
                if (action != null) message.value = ActionState(action)
            }
            is InfoPathDeeplink -> {
                // Only PLAY_AND_WIN is handled; every other info type posts nothing, and so does a
                // null content result.
                when (d.infoType) {
                    InfoType.PLAY_AND_WIN -> {
                        loadingIndicator.setLoading(true)
                        val content = getAccountUseCase.getContent()
                        loadingIndicator.setLoading(false)
                        if (content != null) {
                            val globalWebDeeplink = GlobalWebDeeplink(d.queryParameters, content)
                            message.value = ActionState(globalWebDeeplink)
                        }
                    }
                    else -> {}
                }
            }
            is DailyPromotionDeeplink -> {
                // The promotion is posted before the auction loads, and the snapshot is set (and
                // the auction opened) only if load() returns an auction.
                message.value = ActionState(d)
                loadingIndicator.setLoading(true)
                val auction = mainActionUseCase()
                loadingIndicator.setLoading(false)
                if (auction != null) {
                    auctionsSnapshotUseCase.selectedAuction = auction.toAuctionMini()
                    // The list holds only the selected auction; listOfNotNull gives an empty list
                    // if that value is null.
                    auctionsSnapshotUseCase.auctions = listOfNotNull(auctionsSnapshotUseCase.selectedAuction)
                    mutableEvents.emit(auction)
                }
            }
            else -> message.value = ActionState(d)
        }
        // This runs for every non-null deeplink, whichever branch ran. Tracking is skipped when
        // the parameter map or the key is missing.
        val selligentId = d.queryParameters?.get(SELLIGENT_ID_PARAM) as String?
        if (selligentId != null) {
            trackSelligentIdUseCase.invoke(selligentId)
        }
    }
}

private const val SELLIGENT_ID_PARAM = "selligentId"
