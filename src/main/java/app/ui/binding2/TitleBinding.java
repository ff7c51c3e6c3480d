package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds a root and one title view. n() returns the root given to the constructor.
 */
public final class TitleBinding implements P2.a_2 {
    public final LinearLayoutCompat rootView;
    public final TextView titleText;

    public TitleBinding(LinearLayoutCompat rootView2, TextView titleText2) {
        this.rootView = rootView2;
        this.titleText = titleText2;
    }

    @Override
    public final View n() {
        return this.rootView;
    }
}
