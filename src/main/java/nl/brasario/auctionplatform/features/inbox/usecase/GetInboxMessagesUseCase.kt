/*
 * Exposes the message store as a flow. Each collector first gets a snapshot, then every update the
 * store pushes to a listener, and that listener is removed when collection stops.
 */
package nl.brasario.auctionplatform.features.inbox.usecase

import app.push.MessageListener
import app.push.MessageRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class GetInboxMessagesUseCase(
    private val repository: MessageRepository
) {

	fun getMessages() = callbackFlow {
		val messages = repository.store.snapshot()
		trySend(messages)

		val listener = MessageListener {
			trySend(it)
		}

		repository.store.listeners.add(listener)
		awaitClose { repository.store.listeners.remove(listener) }
	}
}
