package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import nl.brasario.auctionplatform.R;
import ui.util.ViewUtils;

/**
 * Shows the two images and hides the video view while the preview is shown, and the other way round.
 */
public final class VideoPlayerBinding extends AbstractVideoBinding {
    public long mDirtyFlags;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.tap_recognizer, 5);
    }

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView iconImage, AppCompatImageView previewImage, VideoView videoView) {
        super(bindingComponent, view, iconImage, previewImage, videoView);

    }


    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 1 comes from setPreviewShown and bit 2 from invalidateAll(); mask 3 redraws on either. The video view
        // always gets the visibility opposite to the two image buttons.
        boolean z = this.previewShown;
        long j2 = 3 & j;
        boolean z2 = false;
        if (j2 != 0) {
            z2 = !z;
        }
        if (j2 != 0) {
            ViewUtils.setVisible(this.iconImage, z);
            ViewUtils.setVisible(this.previewImage, z);
            ViewUtils.setVisible(this.videoView, z2);
        }
    }


    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }


    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }


    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }


    @Override // AbstractVideoBinding
    public final void setPreviewShown(boolean z) {
        this.previewShown = z;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
}
