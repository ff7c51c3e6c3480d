package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a LinearLayout root with title and subtitle. getRoot() always returns the root given to the
 * constructor.
 */
public final class LinearTitleSubtitleBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    public LinearTitleSubtitleBinding(LinearLayout rootView2, TextView titleText2, TextView subtitleText2) {
        this.rootView = rootView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
