package holders

import app.push.MessageRepository

/**
 * One change the inbox screen makes to messages by id: marking them read, or (with [delete])
 * deleting them.
 */
class ViewModelHolder(
    private val repository: MessageRepository,
    private val delete: Boolean
) {
    operator fun invoke(messageIds: Set<String>) {
        if (delete) {
            repository.inbox.deleteMessages(messageIds)
        } else {
            repository.inbox.markMessagesRead(messageIds)
        }
    }
}
