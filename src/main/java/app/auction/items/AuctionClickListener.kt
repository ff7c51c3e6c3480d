/*
 * Maps a click on one of an AuctionDetailItem2's views to one of that item's callbacks, using a
 * fixed kind code.
 */
package app.auction.items

import android.view.View

// Click listener for the views of an AuctionDetailItem2; kind selects the callback
class AuctionClickListener(private val owner: AuctionDetailItem2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.onPrimaryClick.invoke()
            // The lot and product ids are read from the owner's result when the click happens, not
            // when the listener is made.
            1 -> owner.onProductClick.invoke(
                owner.result.auctionDetail.lotId,
                owner.result.auctionDetail.productId
            )
            2 -> owner.onSecondaryClick.invoke()
            3 -> owner.onDismissClick.invoke()
            4 -> owner.onDismissClick.invoke()
            else -> owner.onMoreClick.invoke()
        }
    }
}
