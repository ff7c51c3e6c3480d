/*
 * Binds one image cell: the root frame and the image view inside it, which bind requires.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/image_item.xml: one image of a horizontal image row.
 */
public final class ImageItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView imageView;

    private ImageItemBinding(FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.image_item, null, false));
    }

    public static ImageItemBinding bind(View view) {
        // Searches the root's children for the id, not the root itself. Null means the layout has
        // no such image.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView == null) {
            String missingId = view.getResources().getResourceName(R.id.imageView);
            // Throwing here names the missing id resource, so a wrong layout fails at bind time
            // and not through a null field later.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageItemBinding((FrameLayout) view, imageView);
    }
}
