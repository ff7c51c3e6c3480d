package app.ui.binding2;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

/**
 * Base for a video layout with a play icon and a preview image over the video. A subclass's
 * setPreviewShown must store the new state and cause the views to be redrawn.
 */
public abstract class AbstractVideoBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView previewImage;
    public final VideoView videoView;
    public boolean previewShown;


    public AbstractVideoBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView iconImage, AppCompatImageView previewImage, VideoView videoView) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.previewImage = previewImage;
        this.videoView = videoView;
    }

    public abstract void setPreviewShown(boolean bool);

    public boolean isPreviewShown() {
        return previewShown;
    }

    /**
     * Binds an item_video_carousel view that was inflated without data binding.
     */
    public static AbstractVideoBinding bind(View view) {
        return (AbstractVideoBinding) ViewDataBinding.bind(null, view, R.layout.item_video_carousel);
    }
}
