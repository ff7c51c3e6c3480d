package com.brasario.components.ui.imageshowcase

import adapters.ConcatAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import items.ImageItem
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
        // No item animator, so selection changes redraw without change animations.
        itemAnimator = null
    }

    var onClickImage: (Int) -> Unit
        get() = selectionState.onClickImage
        set(value) {
            selectionState.onClickImage = value
        }

    public fun setData(images: List<ImageResource>) {
        // Items capture the click handler set at this moment; assigning onClickImage later doesn't
        // reach them.
        val items = images.map { ImageItem(it, false, selectionState.onClickImage) }

        selectionState.submitList(items)
        selectionState.payload = images
        // Every new list starts with the first image selected.
        selectionState.markSelectedImage(0)
    }

    public fun setSelected(selectedIndex: Int) {
        this.selectionState.markSelectedImage(selectedIndex)
        this.h0(selectedIndex)
    }
}
