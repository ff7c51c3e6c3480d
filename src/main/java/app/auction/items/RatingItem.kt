package app.auction.items

import android.view.View
import diff.DiffItem
import itemmodel.BaseItemModel
import viewholder.ViewHolder
import action.Action
import app.ui.binding2.LinearRootBinding

class RatingItem(
    val amount: Float,
    val count: Int,
    private val callback: Action?
) : BaseItemModel() {

    override fun getLayoutId(): Int = R.layout.review_info_item

    /**
     * The callback is not compared, so a changed callback alone does not trigger a rebind.
     */
    override fun isContentSame(other: DiffItem): Boolean = (other is RatingItem)
            && amount == other.amount
            && count == other.count

    /**
     * Any two RatingItems count as the same row, so new values update it in place.
     */
    override fun isSameItem(other: DiffItem): Boolean = (other is RatingItem)

    override fun bind(viewBinding: ViewHolder, position: Int) {
        (viewBinding as LinearRootBinding).infoBinding.run {
            highlight = true
            rating = amount
            infoVisible = false
            this.count = this@RatingItem.count
            root.setOnClickListener {
                callback?.invoke()
            }
        }
    }

    override fun createBinding(view: View): ViewHolder = LinearRootBinding.bind(view)
}
