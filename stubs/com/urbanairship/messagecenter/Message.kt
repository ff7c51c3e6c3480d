// Stand-in for Airship's message center message (urbanairship-message-center), which the package
// registry does not serve. Only the members this project's files call.
package com.urbanairship.messagecenter

import java.util.Date

/** One message of the message center inbox: its id, title, when it was sent, and whether it was read. */
class Message(
    val messageId: String,
    val title: String?,
    val sentDate: Date,
    var isRead: Boolean = false,
)
