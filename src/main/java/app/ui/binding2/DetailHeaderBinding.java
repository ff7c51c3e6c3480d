/*
 * Abstract data binding for a detail header with a crown image, title, subtitle, price and detail
 * texts, and a notification button. bind() turns an already inflated header view into the
 * generated subclass through the data binding runtime, using the default DataBindingComponent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DetailHeaderBinding extends androidx.databinding.ViewDataBinding {
   public static final int NO_ID = 0;
   public final ImageView icCrown;
   public final TextView titleView;
   public final TextView subtitleView;
   public final Button notification;
   public final TextView priceView;
   public final TextView detailView;

   public DetailHeaderBinding(androidx.databinding.DataBindingComponent component, View view, ImageView imageView, TextView titleView, TextView subtitleView, Button actionButton, TextView priceView, TextView detailView) {
      // Zero local field slots, so this binding observes no values.
      super(component, view, 0);
      this.icCrown = imageView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      // The constructor's actionButton argument is exposed under the field name notification.
      this.notification = actionButton;
      this.priceView = priceView;
      this.detailView = detailView;
   }

   /** Binds an inflated item_scorecard_header view; the view must carry that layout's tag. */
   public static DetailHeaderBinding bind(View view) {
      return (DetailHeaderBinding) androidx.databinding.ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, nl.brasario.auctionplatform.R.layout.item_scorecard_header);
   }
}
