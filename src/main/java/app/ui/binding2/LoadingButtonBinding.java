package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Holds a frame and its button. getRoot() always returns the frame passed in.
 */
public final class LoadingButtonBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final Button button;

    public LoadingButtonBinding(FrameLayout rootView2, Button button2) {
        this.rootView = rootView2;
        this.button = button2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
