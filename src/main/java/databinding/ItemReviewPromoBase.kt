package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.jaldetor.JaldeTor
import nl.brasario.auctionplatform.R

/**
 * View binding of item_review_promo.xml: the invitation to review a won lot, with its image, its
 * title and buttons to review now, later or never. Setting [promo] shows its title.
 */
class ItemReviewPromoBase private constructor(
    private val rootView: View,
    val ivImage: ImageView,
    val tvTitle: TextView,
    val btnSecondary: View,
    val btnDismiss: View,
) : ViewBinding {
    var promo: JaldeTor? = null
        set(value) {
            field = value
            tvTitle.text = value?.title
        }

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): ItemReviewPromoBase = ItemReviewPromoBase(
            view,
            view.findViewById(R.id.ivImage),
            view.findViewById(R.id.tvTitle),
            view.findViewById(R.id.btnSecondary),
            view.findViewById(R.id.btnDismiss),
        )
    }
}
