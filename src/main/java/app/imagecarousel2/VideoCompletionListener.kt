package app.imagecarousel2

import android.media.MediaPlayer
import app.ui.binding2.AbstractVideoBinding

class VideoCompletionListener(private val binding: AbstractVideoBinding) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // When playback ends, isPlaying returns to true, the same value that bind and pause set.
        binding.isPlaying = true
    }
}
