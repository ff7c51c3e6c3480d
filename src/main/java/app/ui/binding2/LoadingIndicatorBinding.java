package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the root frame and its progress indicator. getRoot() always returns the frame given to the
 * constructor.
 */
public final class LoadingIndicatorBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final CircularProgressIndicator progressIndicator;

    public LoadingIndicatorBinding(FrameLayout rootView2, CircularProgressIndicator progressIndicator2) {
        this.rootView = rootView2;
        this.progressIndicator = progressIndicator2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
