// Stand-in for Airship's message center (urbanairship-message-center), which the package registry
// does not serve, under the name this project's files give it. It keeps the inbox's messages in
// memory; nothing is fetched from a server. Only the members this project's files call.
package app.push

import com.urbanairship.messagecenter.Message

/** Told the inbox's messages, newest first, each time they change. */
fun interface MessageListener {
    fun onMessagesChanged(messages: List<Message>)
}

/** The message center: one per app, reached through [shared]. */
class MessageRepository private constructor() {

    /** The inbox of messages. */
    val inbox = Inbox()

    /** This message center, as the inbox screen reaches it. */
    val messageCenter: MessageRepository
        get() = this

    /** The inbox, as the inbox use case reads its messages and listens to it. */
    val store: Inbox
        get() = inbox

    /** The inbox, as the clear-inbox use case deletes from it. */
    val destination: Inbox
        get() = inbox

    /** The inbox's messages, kept by id. */
    class Inbox {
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

        /** There is no server to fetch from: the messages in memory are the inbox, so this succeeds at once. */
        fun fetchMessages(callback: FetchMessagesCallback) {
            callback.onFinished(true)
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

    companion object {
        private val instance = MessageRepository()

        @JvmStatic
        fun shared(): MessageRepository = instance
    }
}
