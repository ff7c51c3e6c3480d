/*
 * Shows a supplier's CDN image in a list row and passes that supplier to an optional click handler
 * on tap.
 */
package app.ui.items

import app.auction2.Supplier
import app.ui.binding2.SupplierImageBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import ui.util.ViewUtils.Companion.loadImageResource
import nl.brasario.auctionplatform.R
import android.view.View
import nl.brasario.auctionplatform.uibinding.ImageResource

class SupplierImageItem(val supplier: Supplier, val clickHandler: ((Supplier) -> Unit)?) : BaseItemModel<ViewBinding>() {
    override fun getLayout(): Int = R.layout.supplier_image

    override fun bind(viewHolder: ViewBinding, position: Int) {
        viewHolder as SupplierImageBinding
        with(viewHolder) {
            ivContent.loadImageResource(ImageResource.Cdn(supplier.image))
            // With a null clickHandler the listener is still set, but taps do nothing.
            ivContent.setOnClickListener { clickHandler?.invoke(supplier) }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = SupplierImageBinding.bind(view)

    override fun hasSameContentAs(newItem: Item<*>): Boolean = newItem is SupplierImageItem && newItem.supplier == supplier

    /**
     * Identity is full supplier equality, so a changed supplier counts as a different row rather
     * than an update of the same one.
     */
    override fun isSameAs(newItem: Item<*>): Boolean = hasSameContentAs(newItem)
}
