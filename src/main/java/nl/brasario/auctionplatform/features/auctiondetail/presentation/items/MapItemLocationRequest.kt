/*
 * Requests location permission through the section's event handler, which is cast to
 * AuctionDetailActions and throws ClassCastException if it is any other type.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class MapItemLocationRequest(
    private val section: AuctionInformationSection,
) : () -> Unit {
    override fun invoke() {
        val actions = section.eventHandler as AuctionDetailActions
        actions.requestLocationPermission()
    }
}
