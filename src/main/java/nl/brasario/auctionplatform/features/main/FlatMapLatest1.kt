/*
 * Takes a user with a boolean, asks the socket listeners for the event flow that matches them, and
 * forwards every event from that flow into the given collector.
 */
package nl.brasario.auctionplatform.features.main

import com.brasario.models.common.user.User
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import nl.brasario.auctionplatform.socket.SocketEventListeners

class FlatMapLatest1(private val socketListeners: SocketEventListeners) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, pair: Pair<User?, Boolean>) {
        val (user, connected) = pair
        val flow = socketListeners.events(user, connected)
        collector.emitAll(flow)
    }
}
