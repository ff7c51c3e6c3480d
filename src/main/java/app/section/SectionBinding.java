package app.section;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of an included section of a card. The card only shows or hides it as a whole, so
 * only its root is kept.
 */
public final class SectionBinding implements ViewBinding {
   private final View root;

   private SectionBinding(View root) {
      this.root = root;
   }

   public static SectionBinding bind(View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      return new SectionBinding(view);
   }

   @Override
   public View getRoot() {
      return root;
   }
}
