/*
 * Holds the views of one layout for the ViewBinding interface: a ConstraintLayout root, the
 * included section binding and a title text view, all fixed at construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sections.AuctionDetailCheckBoxBinding;
import androidx.viewbinding.ViewBinding;

public final class ConstraintHolder implements ViewBinding {
   public final ConstraintLayout root;
   public final AuctionDetailCheckBoxBinding sectionView;
   public final TextView titleView;

   public ConstraintHolder(ConstraintLayout root, AuctionDetailCheckBoxBinding sectionView, TextView titleView) {
      this.root = root;
      this.sectionView = sectionView;
      this.titleView = titleView;
   }

   /**
    * Returns the ConstraintLayout root, widened to View.
    */
   @Override
   public final View getRoot() {
      return (View)this.root;
   }
}
