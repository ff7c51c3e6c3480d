// Stand-in for Airship's message center, as in MessageRepository.kt: the inbox under the name the
// clear-inbox code gives it.
package app.push

/** The message center's inbox; its companion holds the lock the clear-inbox code takes. */
typealias CacheManager = MessageRepository.Inbox
