/*
 * Turns socket events for a set of lot ids into a flow of auction events, handing the flow's
 * producer scope and the room manager to collectAuctionEvents.
 */
package nl.brasario.auctionplatform.socket

import app.events.AuctionEvent
import app.socket.rooms.SocketRoomManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AuctionSocketListener(
    private val socket: SocketRoomManager
) {
    fun auctionEvents(lotId: Collection<String>): Flow<AuctionEvent> = callbackFlow {
        collectAuctionEvents(this, socket, lotId)
    }
}
