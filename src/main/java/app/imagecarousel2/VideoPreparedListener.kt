/*
 * Scales the prepared video down on one axis so it keeps its own aspect ratio.
 */
package app.imagecarousel2

import android.media.MediaPlayer
import app.ui.binding2.AbstractVideoBinding

class VideoPreparedListener(private val binding: AbstractVideoBinding) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val videoRatio = mp.videoWidth.toFloat() / mp.videoHeight
        val screenRatio = binding.videoView.width.toFloat() /
            binding.videoView.height
        // For example, a 1920x1080 video in a 1000x1000 view gives 1.778 / 1 = 1.778, above 1, so
        // scaleY becomes 0.5625.
        val scale = videoRatio / screenRatio
        if (scale <= 1f) {
            binding.videoView.scaleX = scale
        } else {
            binding.videoView.scaleY = 1f / scale
        }
    }
}
