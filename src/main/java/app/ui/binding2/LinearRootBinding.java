package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.RatingItemBinding;

/**
 * Pairs a LinearLayout root with a nested RatingItemBinding. getRoot() returns only the root.
 */
public final class LinearRootBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayout rootView;
   public final RatingItemBinding infoBinding;

   public LinearRootBinding(LinearLayout rootView, RatingItemBinding infoBinding) {
      this.rootView = rootView;
      this.infoBinding = infoBinding;
   }

   /** Binds review_info_item: the root and its included rating row. */
   public static LinearRootBinding bind(View view) {
      return new LinearRootBinding((LinearLayout) view, new RatingItemBinding(view.findViewById(nl.brasario.auctionplatform.R.id.rating_info)));
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
