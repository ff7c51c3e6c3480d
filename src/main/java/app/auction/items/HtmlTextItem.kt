/*
 * Renders an HTML string in a text view with tappable links. Rows match by type alone, and their
 * content compares htmlText and itemState. The same itemState is also handed to the base model.
 */
package app.auction.items

import android.text.method.LinkMovementMethod
import android.view.View
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import app.ui.binding2.HtmlTextBinding
import ui.util.ViewUtils.Companion.bindText
import uitext.HtmlSpanned
import nl.brasario.auctionplatform.R

class HtmlTextItem(
    val htmlText: String,
    private val itemState: ItemConfig
) : BaseItemModel<ViewBinding>(itemState) {

    override fun getLayout(): Int = R.layout.html_text

    override fun hasSameContentAs(other: Item<*>): Boolean = (other is HtmlTextItem)
            && other.htmlText == htmlText
            && other.itemState == itemState

    override fun isSameAs(other: Item<*>): Boolean = (other is HtmlTextItem)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as HtmlTextBinding).htmlText.apply {
            bindText(HtmlSpanned(htmlText))
            // Without LinkMovementMethod, link spans would be drawn but would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = HtmlTextBinding.bind(view)
}
