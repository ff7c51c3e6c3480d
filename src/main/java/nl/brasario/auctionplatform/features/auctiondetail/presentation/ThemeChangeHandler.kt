/*
 * Applies a theme change across the auction detail screen when the theme provider knows the name
 * and ignores unknown names. It sets the theme colour, then writes the same name into several
 * section fields. Next it refreshes the bidder items, the lot bidding item, the details items, the
 * information section and the category item. Finally it notifies the outer adapter.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.AuctionDetailSection
import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.BiddingSection

internal class ThemeChangeHandler(private val fragment: SingleAuctionDetailFragment) :
    (String) -> Unit {
    override fun invoke(themeName: String) {
        val theme = fragment.themeProvider
        // An unknown theme name returns with nothing changed, not even the colour.
        if (theme.hasTheme(themeName)) {

            fragment.applyThemeColor(themeName)

            val auctionDetailSection: AuctionDetailSection = fragment.auctionDetailSection
            auctionDetailSection.sourceTag = themeName

            val detailsSection: BiddingSection = auctionDetailSection.detailsSection
            detailsSection.lotId = themeName

            detailsSection.bidderSection.apply {
                this.bidderName = themeName
                // Items are refreshed in reverse list order, and each one receives the bidder
                // section after its bidderName has been updated.
                itemAdapter.itemList.asReversed().forEach { it.refresh(this@apply) }
            }

            detailsSection.lotBiddingItem?.apply {
                this.themeName = themeName
                refresh()
            }
            detailsSection.itemAdapter.itemList.asReversed().forEach { adapterItem ->
                adapterItem.refresh(detailsSection)
            }

            auctionDetailSection.informationSection.apply {
                languageCode = themeName
                // Rebinds only when an auction is already loaded, and a null auction skips the
                // rebind.
                auction?.let { bindAuction(it, true) }
            }

            auctionDetailSection.categoryAuctionsItem?.apply {
                themeKey = themeName
                refresh()
            }

            // Notifying the outer adapter last lets the list redraw after every nested section
            // holds its new values.
            auctionDetailSection.itemAdapter.notifyItemsChanged()
        }
    }
}
