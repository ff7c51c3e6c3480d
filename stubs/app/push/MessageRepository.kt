// Stand-in for Airship's message center (urbanairship-message-center), which the package registry
// does not serve, under the name this project's files give it. It keeps the inbox's messages in
// memory; messages sent to the user wait in memory too until the inbox fetches them (a push for a
// message the inbox lacks makes it fetch). Only the members this project's files call.
package app.push

import app.executor.PushTarget
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.Message

/** Told the inbox's messages, newest first, each time they change. */
fun interface MessageListener {
    fun onMessagesChanged(messages: List<Message>)
}

/** The message center: one per app, reached through [shared]. */
class MessageRepository private constructor() : PushTarget {

    /** The inbox of messages. */
    val inbox = Inbox()

    init {
        // As Airship's message center does once Airship is ready: a push for a message the inbox does not hold yet
        // refreshes the inbox (the app's PushMessageHandler, kind 0).
        val handler = PushMessageHandler(this, 0)
        UAirship.shared { airship -> airship.h.addInternalPushListener { handler.onMessage(it) } }
    }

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

        /** The message with [messageId] in the inbox, or null. */
        @Synchronized
        fun getMessage(messageId: String): Message? = messages[messageId]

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
