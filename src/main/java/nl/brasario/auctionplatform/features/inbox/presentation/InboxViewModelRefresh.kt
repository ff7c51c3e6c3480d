/*
 * Suspends until the message center finishes fetching inbox messages, showing the loading state
 * first unless silent, then clearing it.
 */
package nl.brasario.auctionplatform.features.inbox.presentation

import inbox.InboxViewModel
import messages.ContinuationCallback
import kotlin.coroutines.suspendCoroutine

suspend fun InboxViewModel.refresh(silent: Boolean) {
    if (!silent) {
        isLoading.value = true
    }

    suspendCoroutine<Boolean> { cont ->
        inboxRepository.messageCenter.inbox.fetchMessages(ContinuationCallback(cont))
    }
    isLoading.value = false
}
