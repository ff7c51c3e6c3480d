package pricing

import android.widget.TextView
import com.brasario.models.auction.Price

/**
 * Shows prices in text views, formatted as money in the user's locale.
 */
object PriceViews {
    /** Without a price the view shows [fallback] (nothing when that is null too). */
    @JvmStatic
    fun setPrice(view: TextView, price: Price?, fallback: CharSequence?) {
        view.text = price?.let { PriceFormatter.format(it, view.context) } ?: fallback
    }
}
