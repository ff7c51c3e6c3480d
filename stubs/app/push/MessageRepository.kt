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
    val inbox = CacheManager()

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
    val store: CacheManager
        get() = inbox

    /** The inbox, as the clear-inbox use case deletes from it. */
    val destination: CacheManager
        get() = inbox

    /** The inbox, as the message screen marks its message read. */
    val messageStore: CacheManager
        get() = inbox

    /** The inbox, as the message screen's use case finds its message. */
    @JvmField
    val cacheManager: CacheManager = inbox

    companion object {
        private val instance = MessageRepository()

        @JvmStatic
        fun shared(): MessageRepository = instance
    }
}
