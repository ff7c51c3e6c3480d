/*
 * View binding holder for a ConstraintLayout root and a LinearLayoutCompat inside it; it only
 * stores the two views it is given and does no lookup.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and its LinearLayoutCompat container; getRoot() returns the root, not
 * the container.
 */
public final class ConstraintLinearBinding2 implements ViewBinding {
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
    public final View getRoot() {
        return this.rootView;
    }
}
