/*
 * Shows images in a horizontal RecyclerView whose single adapter section is an ImageGalleryState,
 * which receives the item list, the image list as payload and the selected index. setData fills it
 * and marks the first image, while setSelected moves the mark and scrolls to that position.
 */
package com.brasario.components.ui.imageshowcase

import adapters.ConcatAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ImageItem
import app.listitems.ImageGalleryState
import nl.brasario.auctionplatform.uibinding.ImageResource

class ImageShowcaseComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    private val selectionState = ImageGalleryState()

    init {
        adapter =
                ConcatAdapter()
                        .apply {
                            add(selectionState)
                        }
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // With no item animator, selection changes redraw without change animations.
        itemAnimator = null
        // Taps are ignored until a click handler is set.
        selectionState.onClickImage = {}
    }

    var onClickImage: (Int) -> Unit
        get() = selectionState.onClickImage
        set(value) {
            selectionState.onClickImage = value
        }

    public fun setData(images: List<ImageResource>) {
        val items: List<*> = images.map { ImageItem(it, false, selectionState.item as (ImageResource) -> Unit) }

        selectionState.submitList(items)
        selectionState.payload = images
        // Selection resets to index 0 after every data load.
        selectionState.markSelectedImage(0)
    }

    public fun setSelected(selectedIndex: Int) {
        this.selectionState.markSelectedImage(selectedIndex)
        this.smoothScrollToPosition(selectedIndex)
    }
}
