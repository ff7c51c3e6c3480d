/*
 * Wraps the expandable bid frame's views. inflate() inflates the layout and passes its root to
 * bind(), which casts the root to FrameLayout and looks up the container and expand views by id.
 */
package app.push;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/expandable_bid_layout.xml, the frame of ExpandableBidLayout: the
 * container that holds the layout's single child and the expand icon below it.
 */
public final class ExpandableBidLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final ImageView expand;

    private ExpandableBidLayoutBinding(FrameLayout rootView, FrameLayout container, ImageView expand) {
        this.rootView = rootView;
        this.container = container;
        this.expand = expand;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ExpandableBidLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than parent, which bind()
        // needs; it is attached by hand below, so parent may be null only when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.expandable_bid_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExpandableBidLayoutBinding bind(View view) {
        // The given view must be a FrameLayout or the cast throws.
        return new ExpandableBidLayoutBinding(
                (FrameLayout) view,
                view.findViewById(R.id.container),
                view.findViewById(R.id.expand));
    }
}
