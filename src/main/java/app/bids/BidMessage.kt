package app.bids

/**
 * A message the bids screen shows after a failed bid.
 */
sealed class BidMessage

/**
 * The failure carried no text of its own, so the screen shows its generic hint.
 */
class GenericErrorMessage : BidMessage()

/**
 * The server's own text about the failure.
 */
data class TextMessage(val message: String) : BidMessage()
