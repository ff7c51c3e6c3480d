/*
 * Close handler that removes the given listener from the session's message store, undoing the add
 * made in NewMessagesBlock.
 */
package nl.brasario.auctionplatform.features.account.usecase

import notification.MessageListener

class NewMessagesListenerBlock(
    private val useCase: GetDashboardUseCase,
    private val listener: MessageListener,
) : () -> Unit {

    override fun invoke() {
        useCase.run {
            sessionManager.messageStore.listeners.remove(listener)
        }
    }
}
