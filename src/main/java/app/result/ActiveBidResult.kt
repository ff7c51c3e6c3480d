package app.result

import nl.brasario.auctionplatform.features.activebid.model.ActiveBidAuction

/**
 * The outcome of fetching the user's active bid on a lot: the bid's data, Empty when there is
 * nothing to follow (the lot has ended), or Error when it could not be fetched or no user is
 * signed in.
 */
sealed interface ActiveBidResult {
    data class Success(val auction: ActiveBidAuction) : ActiveBidResult

    data object Empty : ActiveBidResult

    data object Error : ActiveBidResult
}
