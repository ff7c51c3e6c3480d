/*
 * Wraps an inflated banner_dismiss_item view, looking up its card, banner area, content text and
 * dismiss button once, in bind.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R

/** View binding of banner_dismiss_item.xml: a card with the banner's text and a dismiss button. */
class BannerDismissBinding private constructor(
    private val rootView: View,
    val card: CardView,
    val bannerArea: View,
    val content: TextView,
    val dismissButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each field holds whatever findViewById returns for its ID within the given view, and the
         * root is that view itself.
         */
        fun bind(view: View): BannerDismissBinding = BannerDismissBinding(
            view,
            view.findViewById(R.id.card),
            view.findViewById(R.id.bannerArea),
            view.findViewById(R.id.content),
            view.findViewById(R.id.dismissButton),
        )
    }
}
