package listitems

import android.view.View
import app.auction2.Auction
import app.listitems.ImageGalleryState
import app.product.ActionItem
import app.ui.items.IllustrationItem
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import uitext.FormattedResource

/**
 * The favorites page's list: the starred lots, or an illustration with a button to all auctions
 * when there are none. While loading it shows a loading row and after a failure a retry bar that
 * calls [onRetryClicked]. A tapped lot is passed with its card as the shared element.
 */
class FavoritesSectionAdapter(
    val onRetryClicked: () -> Unit,
    val onAuctionClicked: (Auction, Array<Pair<View, String>>) -> Unit,
    val onFavoriteClicked: (Auction, Boolean) -> Unit,
    val onAllFavoritesClicked: () -> Unit,
) : ImageGalleryState(ActionItem(onRetryClicked, 3)) {

    private val emptyItem = IllustrationItem(
        title = FormattedResource(R.string.favorites_empty_title),
        subtitle = FormattedResource(R.string.favorites_empty_message),
        onAuctionsClick = onAllFavoritesClicked,
    )

    /** Lists [auctions]; an empty list shows the empty state instead. */
    fun showAuctions(auctions: List<Auction>) {
        if (auctions.isEmpty()) {
            setItem(emptyItem)
        } else {
            update(auctions.map { AuctionItem(it, ::openAuction, onFavoriteClicked) })
        }
    }

    private fun openAuction(auction: Auction, card: View) {
        val sharedElements = card.transitionName?.let { arrayOf(card to it) } ?: emptyArray()
        onAuctionClicked(auction, sharedElements)
    }
}
