package nl.brasario.auctionplatform.features.brivilio.usecase

import kotlinx.coroutines.flow.distinctUntilChanged
import nl.brasario.auctionplatform.core.flow.repeat
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates

class LotIdListenerUseCase(private val auctionSocketListener: AuctionSocketListener) {

    /**
     * Emits the lot id to follow, starting at initialLotId. It moves on only when the followed lot
     * closes and has a next lot; bid and favorite events keep it unchanged and are not re-emitted.
     */
    fun listenForLotIds(initialLotId: String) = auctionSocketListener.listenForUpdates(
        fetch = { initialLotId },
        lotIds = { currentId -> listOf(currentId) },
        // After a close the lot room of the next lot is joined.
        resubscribe = true,
        completeOnClose = true,
        onAuctionClosed = { event, currentId ->
            // Follow the next lot once the current one has closed
            val nextLot = event.nextLot
            if (event.lotId == currentId && event.hasNextLot && nextLot != null) nextLot.lotId else currentId
        },
        onBidUpdate = { _, currentId -> currentId },
    ).distinctUntilChanged().repeat()

}
