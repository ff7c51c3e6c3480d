/*
 * Passes a favourite change to the item's onSetFavorite callback with its auction.
 */
package nl.brasario.auctionplatform.features.home.presentation.items

class SmallAuctionItemBind4(
    private val item: SmallAuctionItem
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {

        item.onSetFavorite(item.auction, isFavorite)

    }
}
