/*
 * Binds an expandable header row. bind() looks up the expand/collapse image and the title under
 * the given root, builds the holder with the root cast to ConstraintLayout, and throws naming the
 * first view that was not found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.brasario.auctionplatform.R;

/**
 * Holds a ConstraintLayout root with one image view and one text view. getRoot() returns the root.
 */
public final class ConstraintImageTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView headerExpandCollapseButton;

    public final TextView headerTitle;

    public ConstraintImageTextBinding(final ConstraintLayout rootLayout, final ImageView headerExpandCollapseButton, final TextView headerTitle) {
        this.rootLayout = rootLayout;
        this.headerExpandCollapseButton = headerExpandCollapseButton;
        this.headerTitle = headerTitle;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Binds an inflated item_expandable_header; a missing view throws with its resource name.
     */
    public static ConstraintImageTextBinding bind(View view) {
        // id is reassigned before each lookup, so the exception names whichever view failed. If
        // the button is found but the title is not, the message names R.id.headerTitle.
        int id = R.id.headerExpandCollapseButton;
        ImageView button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.headerTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // The root itself is cast, so a root that is not a ConstraintLayout throws
                // ClassCastException here.
                return new ConstraintImageTextBinding((ConstraintLayout) view, button, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
