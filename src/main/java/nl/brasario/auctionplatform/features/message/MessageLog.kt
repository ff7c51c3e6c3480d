/*
 * Holds a non-null message string inside a Throwable.
 */
package nl.brasario.auctionplatform.features.message

data class MessageLog(override val message: String) : Throwable(message)
