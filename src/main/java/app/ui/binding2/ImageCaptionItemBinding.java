/*
 * Holds the root ConstraintLayout of an image-and-caption item along with its thumbnail and title
 * views, looked up once in bind().
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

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

    /** Binds an inflated image_caption_item. */
    public static ImageCaptionItemBinding bind(View view) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException. A missing id
        // leaves the matching field null.
        return new ImageCaptionItemBinding((ConstraintLayout) view, view.findViewById(R.id.thumbnail),
                view.findViewById(R.id.titleText));
    }
}
