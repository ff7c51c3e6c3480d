package app.imagecarousel2

import android.media.MediaPlayer
import app.ui.binding2.AbstractVideoBinding

class VideoCompletionListener(private val binding: AbstractVideoBinding) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // When playback ends, the preview is shown again, as bind and pause do.
        binding.isPreviewShown = true
    }
}
