/*
 * Holds a constraint root and its linear container for view-binding callers. The constructor
 * stores both views, which callers must have already found, and getRoot() hands back the root for
 * attaching.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with one LinearLayoutCompat inside. getRoot() returns the root.
 */
public final class ConstraintLinearBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final LinearLayoutCompat linearContainer;

    public ConstraintLinearBinding(final ConstraintLayout rootLayout, final LinearLayoutCompat linearContainer) {
        this.rootLayout = rootLayout;
        this.linearContainer = linearContainer;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
