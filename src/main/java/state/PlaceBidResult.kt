package state

/**
 * What placing a bid gave.
 */
sealed class PlaceBidResult

/** The bid was accepted. */
data object SuccessPlaceBid : PlaceBidResult()

/** The bid failed; [message] is the backend's message for the user, if any. */
data class FailurePlaceBid(val message: String?) : PlaceBidResult()
