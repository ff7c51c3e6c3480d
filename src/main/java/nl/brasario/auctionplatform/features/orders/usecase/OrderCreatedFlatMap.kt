/*
 * Streams a user's order socket events into the given collector, reading the listeners from the
 * holder on each call and suspending until that flow ends.
 */
package nl.brasario.auctionplatform.features.orders.usecase

import com.brasario.models.common.user.User
import app.holder3.TaggedHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import nl.brasario.auctionplatform.socket.SocketEventListeners

class OrderCreatedFlatMap(private val holder: TaggedHolder) {

  suspend operator fun invoke(collector: FlowCollector<Any?>, user: User) {
    collector.emitAll((holder.requireValue as SocketEventListeners).orders(user))
  }
}
