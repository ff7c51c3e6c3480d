package app.panel;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of an included panel of a card (the account verification notice). The card only
 * shows or hides it as a whole, so only its root is kept.
 */
public final class PanelBinding implements ViewBinding {
   private final View root;

   private PanelBinding(View root) {
      this.root = root;
   }

   public static PanelBinding bind(View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      return new PanelBinding(view);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
