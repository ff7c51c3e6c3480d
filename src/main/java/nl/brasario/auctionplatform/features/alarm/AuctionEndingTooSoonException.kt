/*
 * A specific AlarmException case whose constructor takes a lot id.
 */
package nl.brasario.auctionplatform.features.alarm

class AuctionEndingTooSoonException(
    lotId: String,
) : AlarmException()
