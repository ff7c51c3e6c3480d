/*
 * Shows one JaldeTor promo as a Groupie row. bind pushes the promo into the layout's data binding,
 * loads its CDN image and wires taps on the row, the secondary button and the dismiss button to
 * the two callbacks. Any two items count as the same row, so a changed promo is handled as a
 * content update, not a remove and insert.
 */
package app.jaldetor

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.ItemReviewPromoBase
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource

class JaldeTorItem(
    private val promo: JaldeTor,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) : BindableItem<ItemReviewPromoBase>() {

    override fun getLayout(): Int = R.layout.item_review_promo

    override fun initializeViewBinding(view: View): ItemReviewPromoBase {
        return ItemReviewPromoBase.bind(view)
    }

    /**
     * Any JaldeTorItem matches any other, whatever promo it holds.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is JaldeTorItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Relies on JaldeTor's generated equality. A non-JaldeTorItem casts to null, which never
        // equals the non-null promo, so the result is false.
        return (other as? JaldeTorItem)?.promo == promo
    }

    override fun bind(viewBinding: ItemReviewPromoBase, position: Int) {
        viewBinding.apply {
            promo = this@JaldeTorItem.promo

            ivImage.loadImageResource(ImageResource.Cdn(this@JaldeTorItem.promo.image))

            root.setOnClickListener {
                onPrimaryClick()
            }

            btnSecondary.setOnClickListener {
                onPrimaryClick()
            }

            btnDismiss.setOnClickListener {
                onSecondaryClick()
            }
            root.clipToOutline = true
        }
    }
}
