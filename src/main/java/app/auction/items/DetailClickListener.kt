package app.auction.items

import android.view.View

// Click listener for the views of an AuctionDetailItem; kind selects the callback
class DetailClickListener(private val owner: AuctionDetailItem, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 0 and 1 both call onPrimaryClick. Any kind outside 0–5 calls onDismissClick.
        when (kind) {
            0 -> owner.onPrimaryClick.invoke()
            1 -> owner.onPrimaryClick.invoke()
            2 -> owner.onSecondaryClick.invoke()
            3 -> owner.onInfoClick.invoke()
            4 -> owner.onDismissClick.invoke()
            5 -> owner.onMoreClick.invoke()
            else -> owner.onDismissClick.invoke()
        }
    }
}
