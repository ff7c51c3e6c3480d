package app.ui.binding2;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a video layout with play and pause images. A subclass's setPlaying must store the new
 * state and cause the views to be redrawn.
 */
public abstract class AbstractVideoBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final AppCompatImageView playButton;
    public final AppCompatImageView pauseButton;
    public final VideoView videoView;
    public boolean playing;


    public AbstractVideoBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView playButton, AppCompatImageView pauseButton, VideoView videoView) {
        super(bindingComponent, root, 0);
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.videoView = videoView;
    }

    public abstract void setPlaying(boolean bool);
}
