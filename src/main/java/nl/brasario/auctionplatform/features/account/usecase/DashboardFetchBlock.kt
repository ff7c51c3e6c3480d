/*
 * Loads the dashboard, fills in the current message count and the unread ticket count, and emits
 * that merged copy once.
 */
package nl.brasario.auctionplatform.features.account.usecase

import kotlinx.coroutines.flow.FlowCollector
import messaging.MessageStore
import model.Dashboard

internal fun DashboardFetchBlock(
    useCase: GetDashboardUseCase,
): suspend (FlowCollector<Dashboard>) -> Unit = {
    useCase.run {
        val dashboard = userRepository.fetchDashboard()
        val messageStore = sessionManager.messageStore
        // Read the message count under the store's shared lock
        val messageCount = synchronized(MessageStore.LOCK) {
            messageStore.messages.size
        }
        // Called after the lock is released, so this call never runs while the shared lock is
        // held; if it throws, nothing is emitted.
        val openTicketCount = freshdeskManager.fetchUnreadTickets()
        it.emit(
            dashboard.copy(
                messageCount = messageCount,
                openTicketCount = openTicketCount
            )
        )
    }
}
