package nl.brasario.auctionplatform.features.inbox.usecase

import app.push.CacheManager
import app.push.MessageRepository

/**
 * Deletes every message of the inbox of [cacheCoordinator], read and unread.
 */
class ClearInboxUseCase(val cacheCoordinator: MessageRepository) {

    operator fun invoke() {
        val inbox = cacheCoordinator.destination
        // The ids are gathered under the inbox lock; the delete runs on that snapshot.
        val ids = synchronized(CacheManager.lock) {
            val allEntries = HashSet<String>(inbox.size())
            allEntries.addAll(inbox.storedEntries.keys)
            allEntries.addAll(inbox.pendingEntries.keys)
            allEntries
        }
        inbox.delete(ids)
    }
}
