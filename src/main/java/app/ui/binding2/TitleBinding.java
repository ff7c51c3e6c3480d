package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds a root and one title view. getRoot() returns the root given to the constructor.
 */
public final class TitleBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView titleText;

    public TitleBinding(LinearLayoutCompat rootView2, TextView titleText2) {
        this.rootView = rootView2;
        this.titleText = titleText2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
