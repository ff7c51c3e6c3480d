/*
 * Stores the map configuration, which may be null, on the information section. It rebinds the map
 * on every value that arrives, including null.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import maps.MapConfig

class SingleAuctionDetailFragmentObserveAuctionDetails7(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<MapConfig?, Unit> {
    public override operator fun invoke(it: MapConfig?) {
        val section = fragment.getAuctionDetailSection().informationSection
        section.mapConfig = it
        section.bindMap()
    }
}
