// Stand-in for Airship's message center message (urbanairship-message-center), which the package
// registry does not serve. Only the members this project's files call.
package com.urbanairship.messagecenter

import app.push.MessageRepository
import java.util.Date

/**
 * One message of the message center inbox: its id, title, when it was sent, whether it was read,
 * its HTML body (Airship fetches it from the message's body URL; here it is held) and the extras
 * sent with it.
 */
class Message(
    val messageId: String,
    val title: String?,
    val sentDate: Date,
    var isRead: Boolean = false,
    val body: String = "",
    val metadata: Map<String, String> = emptyMap(),
) {
    /** Whether the message is unread on this device, so showing it still has to mark it read. */
    var shouldMarkRead: Boolean
        get() = !isRead
        set(value) {
            isRead = !value
        }

    /** Deletes this message from the inbox. */
    fun delete() {
        MessageRepository.shared().inbox.deleteMessages(setOf(messageId))
    }
}
