package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import P2.a_2;

/**
 * Holds a layout whose root is a single FrameLayout. n() returns that root.
 */
public final class FrameBinding implements a_2 {
    public final FrameLayout rootView;

    public FrameBinding(final FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View n() {
        return rootView;
    }
}
