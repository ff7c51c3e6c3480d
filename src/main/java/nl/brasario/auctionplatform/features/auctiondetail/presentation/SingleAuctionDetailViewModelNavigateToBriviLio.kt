/*
 * Builds a BriviLio from the first auction detail and navigates to the direct-buy destination with
 * it. If the flow yields no auction, it returns without navigating.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import flows.DirectBuyDestination
import kotlinx.coroutines.flow.firstOrNull
import navigation.Direction
import nl.brasario.auctionplatform.features.brivilio.model.BriviLio

internal suspend fun SingleAuctionDetailViewModel.navigateToBriviLio(forceBriviLio: Boolean) {
    val auction = auctionDetailFlow.firstOrNull() ?: return
    // briviLioOptions.price must be non-null, or requireNotNull throws IllegalArgumentException.
    // imageCollection must be non-empty, or first() throws NoSuchElementException.
    val briviLio = BriviLio(
        auction.lotId,
        auction.productId,
        requireNotNull(auction.briviLioOptions?.price),
        auction.imageCollection.first(),
        forceBriviLio,
        auction.path,
        auction.surchargeText
    )
    navigator.navigate(Direction(DirectBuyDestination(briviLio)))
}
