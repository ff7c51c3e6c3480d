package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds a root and two text views. getRoot() always returns the LinearLayoutCompat given to the
 * constructor.
 */
public final class TitleSubtitleBinding2 implements androidx.viewbinding.ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    public TitleSubtitleBinding2(LinearLayoutCompat rootView2, TextView titleText2, TextView subtitleText2) {
        this.rootView = rootView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
