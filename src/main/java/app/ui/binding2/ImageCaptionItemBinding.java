package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the thumbnail and title views of one item. getRoot() always returns rootLayout, the first
 * argument.
 */
public final class ImageCaptionItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView thumbnail;
    public final TextView titleText;

    public ImageCaptionItemBinding(
            ConstraintLayout rootLayout,
            ImageView thumbnail,
            TextView titleText) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
