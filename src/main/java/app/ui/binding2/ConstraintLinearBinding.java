package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import P2.a_2;

/**
 * Holds a ConstraintLayout root with one LinearLayoutCompat inside. n() returns the root.
 */
public final class ConstraintLinearBinding implements a_2 {
    public final ConstraintLayout rootLayout;

    public final LinearLayoutCompat linearContainer;

    public ConstraintLinearBinding(final ConstraintLayout rootLayout, final LinearLayoutCompat linearContainer) {
        this.rootLayout = rootLayout;
        this.linearContainer = linearContainer;
    }

    @Override
    public final View n() {
        return rootLayout;
    }
}
