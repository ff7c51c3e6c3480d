package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a layout whose root is a single TextView (also textView). getRoot() returns that root.
 */
public final class TextOnlyBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView textView;

    public TextOnlyBinding(final TextView rootView) {
        this.rootView = rootView;
        this.textView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
