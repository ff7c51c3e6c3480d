/*
 * Wraps the supplier image layout. inflate builds it with no parent, and bind requires the
 * ivContent image, throwing with its resource name when the view is absent. A returned binding
 * therefore always has a non-null image.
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
 * View binding of res/layout/supplier_image.xml: the supplier's logo.
 */
public final class SupplierImageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivContent;

    private SupplierImageBinding(FrameLayout rootView, ImageView ivContent) {
        this.rootView = rootView;
        this.ivContent = ivContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SupplierImageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.supplier_image, null, false));
    }

    /**
     * The image is looked up among the children of view by id, and the root is later cast to
     * FrameLayout, so the layout's top view must be one.
     */
    public static SupplierImageBinding bind(View view) {
        ImageView ivContent = ViewBindings.findChildViewById(view, R.id.ivContent);
        if (ivContent == null) {
            String missingId = view.getResources().getResourceName(R.id.ivContent);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SupplierImageBinding((FrameLayout) view, ivContent);
    }
}
