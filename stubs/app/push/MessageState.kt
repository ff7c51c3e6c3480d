// Stand-in for Airship's message center, as in MessageRepository.kt: a message under the name the
// message screen gives it.
package app.push

/** One message of the inbox, as the message screen loads, shows, marks read and deletes it. */
typealias MessageState = com.urbanairship.messagecenter.Message
