package app.ui.binding2;

import android.view.View;

/**
 * Wraps any View as the root. n() returns it unchanged.
 */
public final class PlainRootBinding implements P2.a_2 {
   public final View rootView;

   public PlainRootBinding(View rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View n() {
      return this.rootView;
   }
}
