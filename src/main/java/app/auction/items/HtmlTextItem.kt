package app.auction.items

import android.text.method.LinkMovementMethod
import android.view.View
import diff.DiffItem
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import app.ui.binding2.HtmlTextBinding
import viewholder.ViewHolder
import ui.bindText
import uitext.HtmlSpanned

class HtmlTextItem(
    val htmlText: String,
    private val itemState: ItemConfig
) : BaseItemModel(itemState) {

    override fun getLayoutId(): Int = R.layout.html_text

    override fun isContentSame(other: DiffItem): Boolean = (other is HtmlTextItem)
            && other.htmlText == htmlText
            && other.itemState == itemState

    /**
     * Every HtmlTextItem counts as the same row, so new text rebinds in place.
     */
    override fun isSameItem(other: DiffItem): Boolean = (other is HtmlTextItem)

    override fun bind(viewBinding: ViewHolder, position: Int) {
        (viewBinding as HtmlTextBinding).htmlText.apply {
            bindText(HtmlSpanned(htmlText))
            // This makes links inside the spanned HTML respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun createBinding(view: View): ViewHolder = HtmlTextBinding.bind(view)
}
