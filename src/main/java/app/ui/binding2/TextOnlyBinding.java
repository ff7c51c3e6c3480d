package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import P2.a_2;

/**
 * Holds a layout whose root is a single TextView. n() returns that root.
 */
public final class TextOnlyBinding implements a_2 {
    public final TextView rootView;

    public TextOnlyBinding(final TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View n() {
        return rootView;
    }
}
