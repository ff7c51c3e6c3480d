package nl.brasario.auctionplatform.features.brivilio.usecase

import nl.brasario.auctionplatform.core.flow.repeat
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates

class LotIdListenerUseCase(private val auctionSocketListener: AuctionSocketListener) {

    /**
     * Emits the lot id to follow, starting at initialLotId. It moves on only when the followed lot
     * closes and has a next lot. Open and product events keep it unchanged.
     */
    fun listenForLotIds(initialLotId: String) = listenForUpdates(
        socketListener = auctionSocketListener,
        { initialLotId },
        connections = { ids ->
            listOf(ids)
        },
        connectionOpened = { _, currentId ->
            currentId
        },
        connectionClosed = { event, currentId ->
            // Follow the next lot once the current one has closed
            val nextLot = event.nextLot
            if (event.lotId == currentId && event.hasNextLot && nextLot != null) nextLot.lotId else currentId
        },
        productsReceived = { _, currentId, _ ->
            currentId
        },
        differentiateUniqueIds = true,
        skipInitialValue = true,
    ).repeat()

}
