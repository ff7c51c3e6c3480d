package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import P2.a_2;

/**
 * Holds a LinearLayout root and one TextView; n() returns the root.
 */
public final class LinearTextBinding implements a_2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView textView;

    public LinearTextBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View n() {
        return this.rootView;
    }
}
