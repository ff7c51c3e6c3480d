package app.ui.binding2;

import android.view.View;

/**
 * Wraps any View as the root. getRoot() returns it unchanged.
 */
public final class PlainRootBinding implements androidx.viewbinding.ViewBinding {
   public final View rootView;

   public PlainRootBinding(View rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
