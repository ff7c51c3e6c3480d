package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The single switch is both the root and what getRoot() returns.
 */
public final class ToggleRootBinding implements androidx.viewbinding.ViewBinding {
    public final SwitchCompat rootView;

    public ToggleRootBinding(SwitchCompat rootView2) {
        this.rootView = rootView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
