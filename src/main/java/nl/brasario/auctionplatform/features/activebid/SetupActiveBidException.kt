/*
 * An IllegalStateException subtype carrying only a message, so existing IllegalStateException
 * handlers also catch it.
 */
package nl.brasario.auctionplatform.features.activebid

class SetupActiveBidException(message: String) : IllegalStateException(message)
