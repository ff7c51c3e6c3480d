/*
 * Renders an HTML string in a list row through the binding's webContent view, giving it the event
 * handler and the row position on each bind. The row height seen at unbind is stored in
 * measuredHeight and set as the minimum height at the next bind.
 */
package app.ui.items

import app.ui.binding2.WebContentBinding
import com.xwray.groupie.Item
import events.EventHandler
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import com.xwray.groupie.viewbinding.GroupieViewHolder
import nl.brasario.auctionplatform.R
import android.view.View

class WebContentItem(private val htmlContent: String, private val eventHandler: EventHandler) :
        BaseItemModel<ViewBinding>(ItemConfig()) {
    override fun getLayout(): Int = R.layout.web_content

    /**
     * Stays zero until the first unbind, so the first bind sets no real minimum height.
     */
    private var measuredHeight = 0

    override fun bind(viewHolder: ViewBinding, position: Int) {
        viewHolder as WebContentBinding
        with(viewHolder) {
            with(webContent) {
                this.eventHandler = this@WebContentItem.eventHandler
                setData(htmlContent)
                this.position = position
            }
            root.minimumHeight = measuredHeight
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = WebContentBinding.bind(view)

    // Keeps the last measured height so the rebound view does not collapse while the content loads
    override fun unbind(viewHolder: GroupieViewHolder<ViewBinding>) {
        measuredHeight = viewHolder.itemView.height
        super.unbind(viewHolder)
    }

    override fun hasSameContentAs(newItem: Item<*>): Boolean = newItem is WebContentItem && newItem.htmlContent == htmlContent

    /**
     * Any WebContentItem counts as the same row, and a changed htmlContent triggers a rebind
     * through hasSameContentAs.
     */
    override fun isSameAs(newItem: Item<*>): Boolean = newItem is WebContentItem
}
