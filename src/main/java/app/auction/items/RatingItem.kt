/*
 * Shows a rating value and review count in a highlighted info view, with an optional callback on
 * tap. Content compares amount and count; amount is compared with plain Float equality.
 */
package app.auction.items

import android.view.View
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import app.functions.Action
import app.ui.binding2.LinearRootBinding
import nl.brasario.auctionplatform.R

class RatingItem(
    val amount: Float,
    val count: Int,
    private val callback: Action?
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.review_info_item

    override fun hasSameContentAs(other: Item<*>): Boolean = (other is RatingItem)
            && amount == other.amount
            && count == other.count

    override fun isSameAs(other: Item<*>): Boolean = (other is RatingItem)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as LinearRootBinding).infoBinding.run {
            setHighlighted(true)
            setRating(amount)
            setVisible(false)
            // The count is qualified with this@RatingItem so the item's count is used, not any
            // member of the same name on infoBinding, which is the receiver inside run.
            setCount(this@RatingItem.count)
            root.setOnClickListener {
                callback?.invoke()
            }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = LinearRootBinding.bind(view)

    /** Runs the click callback, if there is one. */
    fun callback() {
        callback?.invoke()
    }
}
