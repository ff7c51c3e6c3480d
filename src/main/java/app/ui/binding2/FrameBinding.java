package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a layout whose root is a single FrameLayout. getRoot() returns that root.
 */
public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FrameBinding(final FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
