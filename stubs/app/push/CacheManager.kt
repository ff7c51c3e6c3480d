// Stand-in for Airship's message center, as in MessageRepository.kt: its inbox, under the name the
// app's files give it.
package app.push

import com.urbanairship.messagecenter.Message
import messages.Subscription

/**
 * The message center's inbox (Airship's Inbox, under the name the app's files give it): its messages,
 * kept by id; its companion holds the lock the clear-inbox code takes.
 */
class CacheManager {
    private val messages = LinkedHashMap<String, Message>()

    /** Told the messages after every change. */
    val listeners: MutableList<MessageListener> = java.util.concurrent.CopyOnWriteArrayList()

    /** Told whether a fetch of the messages succeeded. */
    fun interface FetchMessagesCallback {
        fun onFinished(success: Boolean)
    }

    /** The messages now, newest first. */
    @Synchronized
    fun snapshot(): List<Message> = messages.values.sortedByDescending { it.sentDate }

    /** The messages sent to this user and not fetched yet: what Airship's server holds for the inbox. */
    private val sent = LinkedHashMap<String, Message>()

    /** Sends [message] to this user, as Airship's server takes it; the inbox has it after its next fetch. */
    fun send(message: Message) {
        synchronized(this) { sent[message.messageId] = message }
    }

    /** Fetches the messages sent since the last fetch into the inbox; that always succeeds here. */
    fun fetchMessages(callback: FetchMessagesCallback) {
        refresh(callback)
    }

    /** Fetches the messages sent since the last fetch, as [fetchMessages]; the callback may be null. */
    fun refresh(callback: FetchMessagesCallback?) {
        val fetched = synchronized(this) { sent.values.toList().also { sent.clear(); it.forEach { message -> messages[message.messageId] = message } } }
        if (fetched.isNotEmpty()) notifyListeners()
        callback?.onFinished(true)
    }

    /** The message with [messageId] in the inbox, or null, as the push handler looks for it. */
    fun getMessage(messageId: String): Message? = getCached(messageId)

    /** The message with id [messageId], or null when the inbox has none. */
    @Synchronized
    fun getCached(messageId: String): Message? = messages[messageId]

    /**
     * Fetches the messages and tells [callback] when done, as the message screen waits for a
     * message it doesn't have; the fetch ends at once here (see [fetchMessages]), so there is
     * nothing left to cancel.
     */
    fun subscribe(callback: FetchMessagesCallback): Subscription {
        fetchMessages(callback)
        return Subscription { false }
    }

    /** Adds [message], or replaces the one with its id. */
    fun addMessage(message: Message) {
        synchronized(this) { messages[message.messageId] = message }
        notifyListeners()
    }

    fun markMessagesRead(messageIds: Set<String>) {
        synchronized(this) { messageIds.forEach { messages[it]?.isRead = true } }
        notifyListeners()
    }

    /** Marks the messages read, as the message screen calls it. */
    fun markAsRead(messageIds: Set<String>) = markMessagesRead(messageIds)

    fun deleteMessages(messageIds: Set<String>) {
        synchronized(this) { messageIds.forEach { messages.remove(it) } }
        notifyListeners()
    }

    /** The number of messages, read and unread. */
    @Synchronized
    fun size(): Int = messages.size

    /** The read messages, by id; a copy. */
    val storedEntries: Map<String, Message>
        @Synchronized get() = messages.filterValues { it.isRead }

    /** The unread messages, by id; a copy. */
    val pendingEntries: Map<String, Message>
        @Synchronized get() = messages.filterValues { !it.isRead }

    /** Deletes the messages with the ids in [messageIds]; other entries are ignored. */
    fun delete(messageIds: Set<*>) {
        deleteMessages(messageIds.filterIsInstance<String>().toSet())
    }

    private fun notifyListeners() {
        val current = snapshot()
        listeners.forEach { it.onMessagesChanged(current) }
    }

    companion object {
        /** Held while the ids of the whole inbox are gathered, so none is added in between. */
        @JvmField
        val lock = Any()
    }
}
