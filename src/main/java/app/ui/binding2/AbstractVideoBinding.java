package app.ui.binding2;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import P1.c_2;
import P1.i_2;

/**
 * Base for a video layout with play and pause images. A subclass's setPlaying must store the new
 * state and cause the views to be redrawn.
 */
public abstract class AbstractVideoBinding extends i_2 {
    public static final int NO_ID = 0;
    public final AppCompatImageView playButton;
    public final AppCompatImageView pauseButton;
    public final VideoView videoView;
    public boolean playing;


    public AbstractVideoBinding(c_2 bindingComponent, View root, AppCompatImageView playButton, AppCompatImageView pauseButton, VideoView videoView) {
        super(0, root, bindingComponent);
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.videoView = videoView;
    }

    public abstract void setPlaying(boolean bool);
}
