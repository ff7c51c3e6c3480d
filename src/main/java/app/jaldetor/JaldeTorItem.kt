package app.jaldetor

import android.view.View
import bb.j_2
import databinding.ItemReviewPromoBase
import di.a_2
import imageloading.loadImage
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource

class JaldeTorItem(
    private val promo: JaldeTor,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) : a_2<ItemReviewPromoBase>() {

    override fun d(): Int = R.layout.item_review_promo

    override fun q(view: View): ItemReviewPromoBase {
        return ItemReviewPromoBase.bind(view)
    }

    /**
     * Any JaldeTorItem matches any other, whatever promo it holds.
     */
    override fun h(other: j_2): Boolean {
        return other is JaldeTorItem
    }

    /**
     * Compares promos by data-class equality, so a change to title, image or URL counts as
     * different.
     */
    override fun f(other: j_2): Boolean {
        return (other as? JaldeTorItem)?.promo == promo
    }

    override fun n(viewBinding: ItemReviewPromoBase, position: Int) {
        viewBinding.apply {
            promo = this@JaldeTorItem.promo

            ivImage.loadImage(ImageResource.Cdn(this@JaldeTorItem.promo.image))

            f.setOnClickListener {
                onPrimaryClick()
            }

            btnSecondary.setOnClickListener {
                onPrimaryClick()
            }

            btnDismiss.setOnClickListener {
                onSecondaryClick()
            }
            // Clips the view's content to its outline shape.
            f.clipToOutline = true
        }
    }
}
