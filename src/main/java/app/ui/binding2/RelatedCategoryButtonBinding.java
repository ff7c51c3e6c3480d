/*
 * Wraps the inflated related-category layout. inflate builds the views with no parent and passes
 * them to bind, which looks up the button by id. When the button is absent, bind throws with the
 * id's resource name. Callers then reach the button directly and the frame through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/related_category_button.xml: a frame holding the button that opens
 * the auction's category.
 */
public final class RelatedCategoryButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialButton button;

    private RelatedCategoryButtonBinding(FrameLayout rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RelatedCategoryButtonBinding inflate(LayoutInflater inflater) {
        // Passing null as parent with attachToRoot false returns the layout's own root, so the
        // caller must add getRoot to a container itself.
        return bind(inflater.inflate(R.layout.related_category_button, null, false));
    }

    public static RelatedCategoryButtonBinding bind(View view) {
        MaterialButton button = ViewBindings.findChildViewById(view, R.id.button);
        if (button == null) {
            String missingId = view.getResources().getResourceName(R.id.button);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RelatedCategoryButtonBinding((FrameLayout) view, button);
    }
}
