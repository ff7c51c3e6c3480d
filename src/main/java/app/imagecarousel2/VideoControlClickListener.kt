package app.imagecarousel2

import android.view.View
import app.ui.binding2.AbstractVideoBinding

class VideoControlClickListener(
    private val item: VideoCarouselItem,
    private val binding: AbstractVideoBinding,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 starts the video and sets isPreviewShown false. Any other mode pauses it and sets
        // isPreviewShown true.
        when (mode) {
            0 -> {
                binding.isPreviewShown = false
                binding.videoView.start()
            }
            else -> {
                binding.isPreviewShown = true
                binding.videoView.pause()
            }
        }
    }
}
