package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch is the root itself, so getRoot() returns it.
 */
public final class SwitchRootBinding implements androidx.viewbinding.ViewBinding {
    public final SwitchCompat rootView;

    public SwitchRootBinding(SwitchCompat rootView2) {
        this.rootView = rootView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
