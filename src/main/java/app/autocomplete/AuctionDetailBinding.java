package app.autocomplete;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a small included layout whose root holds two views the code uses (two buttons,
 * or two texts). layoutKind tells the layouts that share this class apart; the caller passes it.
 */
public final class AuctionDetailBinding implements ViewBinding {
   private final View root;
   public final View first;
   public final View second;
   public final int layoutKind;

   public AuctionDetailBinding(View root, View first, View second, int layoutKind) {
      this.root = root;
      this.first = first;
      this.second = second;
      this.layoutKind = layoutKind;
   }

   @Override
   public View getRoot() {
      return root;
   }
}
