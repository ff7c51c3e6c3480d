package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch is the root itself, so n() returns it.
 */
public final class SwitchRootBinding implements P2.a_2 {
    public final SwitchCompat rootView;

    public SwitchRootBinding(SwitchCompat rootView2) {
        this.rootView = rootView2;
    }

    @Override
    public final View n() {
        return this.rootView;
    }
}
