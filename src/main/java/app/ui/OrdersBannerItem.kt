/*
 * Describes a list row showing one orders banner image that reports clicks to a callback. Binding
 * loads the banner's image url into the carousel view and attaches a kind 0 ClickListener, which
 * passes the banner's actionUrl to onClickBanner.
 */
package app.ui

import adapter.BindingItem

import android.view.View

import androidx.core.view.isVisible

import binding.ItemBinding

import com.google.android.material.imageview.ShapeableImageView

import databinding.ItemOrdersBannerBinding

import listitem.ListItem

import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource

import orders.OrdersBanner

import ui.util.ViewUtils

class OrdersBannerItem(
    val ordersBanner: OrdersBanner,
    val onClickBanner: (String) -> Unit
) : BindingItem<ItemOrdersBannerBinding>() {

    override val layoutResource: Int
        get() = R.layout.item_orders_banner

    /**
     * Two rows match when their banners are equal.
     */
    override fun isSameItem(other: ListItem): Boolean =
        other is OrdersBannerItem && other.ordersBanner == this.ordersBanner

    /**
     * Any two banner rows count as having the same content, so a matching row is treated as
     * unchanged.
     */
    override fun isContentSame(other: ListItem) = other is OrdersBannerItem

    override fun bindViewBinding(viewBinding: ItemBinding, position: Int) = with(viewBinding as ItemOrdersBannerBinding) {
        // Clipping to the outline makes the image follow the view's shape.
        carousel.clipToOutline = true
        carousel.isVisible = true
        ViewUtils.loadImage(carousel, ImageResource.Url(ordersBanner.url))
        carousel.setOnClickListener(ClickListener(0, this@OrdersBannerItem))
    }

    override fun createViewBinding(view: View): ItemBinding {
        // The banner layout is a single image view, which is both root and image.
        val imageView = view as ShapeableImageView
        // The same image view is passed as both the root view and the carousel view.
        val binding = ItemOrdersBannerBinding(imageView, imageView)
        return binding
    }
}
