/*
 * Registers a MessageListener on the session's message store, then suspends until the channel
 * closes, when NewMessagesListenerBlock removes that same listener.
 */
package nl.brasario.auctionplatform.features.account.usecase

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import notification.MessageListener

internal fun NewMessagesBlock(
    useCase: GetDashboardUseCase
): suspend ProducerScope<Int>.() -> Unit = {
    val listener = MessageListener(this, useCase, 1)
    useCase.sessionManager.messageStore.listeners.add(listener)
    awaitClose(NewMessagesListenerBlock(useCase, listener))
}
