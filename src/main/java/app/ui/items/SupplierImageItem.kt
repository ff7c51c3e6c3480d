package app.ui.items

import app.auction2.Supplier
import app.ui.binding2.SupplierImageBinding
import diff.DiffItem
import base.BaseItemModel
import action.ActionInvoker
import binding.ViewHolder
import ui.util.ViewUtils
import android.view.View
import nl.brasario.auctionplatform.uibinding.ImageResource

class SupplierImageItem(val supplier: Supplier, val clickHandler: ActionInvoker?) : BaseItemModel() {
    override val layoutRes: Int = R.layout.supplier_image

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder as SupplierImageBinding
        with(viewHolder) {
            ViewUtils.loadImageResource(ivContent, ImageResource.Cdn(supplier.image))
            // Passes the supplier, not the position; with a null handler the click does nothing.
            ivContent.setOnClickListener { clickHandler?.invoke(supplier) }
        }
    }

    override fun createBinding(view: View): ViewHolder = SupplierImageBinding.bind(view)

    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem is SupplierImageItem && newItem.supplier == supplier

    /**
     * Identity equals content here, so a changed supplier is treated as a removal plus an
     * insertion rather than a rebind.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean = areContentsTheSame(newItem)
}
