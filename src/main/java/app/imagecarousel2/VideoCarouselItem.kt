package app.imagecarousel2

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder
import itemmodel.BaseItemModel
import app.ui.binding2.AbstractVideoBinding
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource

class VideoCarouselItem(val video: ImageResource.Video) : BaseItemModel<AbstractVideoBinding>() {
    // Layout resource id of the video carousel item
    override fun getLayout(): Int = 2131624340
    /**
     * Pauses the video and resets isPreviewShown when the view is recycled, so the recycled holder does
     * not keep playing.
     */
    override fun unbind(viewHolder: GroupieViewHolder<AbstractVideoBinding>) {
        viewHolder.binding.isPreviewShown = true
        viewHolder.binding.videoView.pause()
    }

    override fun isSameAs(item: Item<*>): Boolean {
        // Any two video items count as the same item, so only hasSameContentAs separates them.
        return item is VideoCarouselItem
    }

    override fun hasSameContentAs(item: Item<*>): Boolean {
        return item is VideoCarouselItem && video == item.video
    }

    override fun initializeViewBinding(view: View): AbstractVideoBinding {
        return AbstractVideoBinding.bind(view)
    }

    override fun bind(viewBinding: AbstractVideoBinding, position: Int) {
        with(viewBinding) {
            // Each bind starts from isPreviewShown true. Playback begins only after the preview is
            // tapped.
            isPreviewShown = true
            previewImage.loadImageResource(video)
            // Mode 0 means a tap on the preview starts the video.
            previewImage.setOnClickListener(
                VideoControlClickListener(
                    this@VideoCarouselItem,
                    viewBinding,
                    0
                )
            )
            val videoPath = video.resource.path
            videoView.apply {
                // The path is set again on every bind, because recycled views may still hold a
                // previous item's video.
                setVideoPath(videoPath)
                requestFocus()
                // Mode 1 means a tap on the playing video pauses it.
                setOnClickListener(
                    VideoControlClickListener(
                        this@VideoCarouselItem,
                        viewBinding,
                        1
                    )
                )
                // The completion and prepared listeners are replaced on every bind, so they always
                // refer to the current binding.
                setOnCompletionListener(
                    VideoCompletionListener(
                        viewBinding
                    )
                )
                setOnPreparedListener(
                    VideoPreparedListener(
                        viewBinding
                    )
                )
            }
        }
    }
}
