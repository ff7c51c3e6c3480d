/*
 * Returns a copy of an auction detail result whose nested auction detail has its favorite flag
 * replaced, copying at both levels instead of mutating the given result.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult

class AuctionDetailResultCopier {

    suspend operator fun invoke(
        auctionDetailResult: AuctionDetailResult,
        isFavorite: Boolean
    ) : AuctionDetailResult =
        auctionDetailResult.copy(
            auctionDetail = auctionDetailResult.auctionDetail.copy(
                isFavorite = isFavorite
            )
        )
}
