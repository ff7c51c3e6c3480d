package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps a ConstraintLayout root. n() returns it unchanged and no child views are kept.
 */
public final class ConstraintRootBinding implements P2.a_2 {
   public final ConstraintLayout rootView;

   public ConstraintRootBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View n() {
      return this.rootView;
   }
}
