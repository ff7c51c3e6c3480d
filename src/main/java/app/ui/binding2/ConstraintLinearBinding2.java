package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import P2.a_2;

/**
 * Holds a ConstraintLayout root and its LinearLayoutCompat container; n() returns the root, not
 * the container.
 */
public final class ConstraintLinearBinding2 implements a_2 {
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final ConstraintLayout rootView;

    public ConstraintLinearBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayoutCompat linearLayoutCompat) {
        this.rootView = constraintLayout;
        this.container = linearLayoutCompat;
    }

    @Override
    @NonNull
    public final View n() {
        return this.rootView;
    }
}
