package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps a ConstraintLayout root. getRoot() returns it unchanged and no child views are kept.
 */
public final class ConstraintRootBinding implements androidx.viewbinding.ViewBinding {
   public final ConstraintLayout rootView;

   public ConstraintRootBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
