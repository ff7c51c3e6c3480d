package app.imagecarousel2

import android.view.View
import app.adapter.DiffItem
import app.holder.ViewHolder
import app.item.BaseItemModel
import app.ui.binding2.AbstractVideoBinding
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource

class VideoCarouselItem(val video: ImageResource.Video) : BaseItemModel<AbstractVideoBinding>() {
    // Layout resource id of the video carousel item
    override val layoutId: Int = 2131624340
    /**
     * Pauses the video and resets isPlaying when the view is recycled, so the recycled holder does
     * not keep playing.
     */
    override fun onViewRecycled(viewHolder: ViewHolder<AbstractVideoBinding>) {
        viewHolder.binding.isPlaying = true
        viewHolder.binding.videoView.pause()
    }

    override fun isItemTheSame(item: DiffItem): Boolean {
        // Any two video items count as the same item, so only areContentsTheSame separates them.
        return item is VideoCarouselItem
    }

    override fun areContentsTheSame(item: DiffItem): Boolean {
        return item is VideoCarouselItem && video == item.video
    }

    override fun createViewHolder(view: View): AbstractVideoBinding {
        return AbstractVideoBinding.bind(view)
    }

    override fun bind(viewBinding: AbstractVideoBinding, position: Int) {
        with(viewBinding) {
            // Each bind starts from isPlaying true. Playback begins only after the preview is
            // tapped.
            isPlaying = true
            ivPreview.loadImageResource(video)
            // Mode 0 means a tap on the preview starts the video.
            ivPreview.setOnClickListener(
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
