/*
 * Turns a boolean into a favorite toggle for the section's auction detail, converting it with
 * toListItem before passing it to the section's eventHandler.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import app.auction2.AuctionDetail
import app.auction2.toListItem

class CategoryAuctionsAlarmCallback(
    val section: AuctionDetailSection,
    val auctionDetail: AuctionDetail
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        val isToggled = flag
        section.eventHandler.toggleFavorite(auctionDetail.toListItem(), isToggled)
    }
}
