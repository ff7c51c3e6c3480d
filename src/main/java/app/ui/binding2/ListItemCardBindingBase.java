package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.autocomplete.AuctionDetailBinding;
import app.holder2.CardContentBinding;

/**
 * Base binding of item_direct_deal_block: the included deal body and card content (either may be
 * absent from the layout) and the block's own text, button and image.
 */
public abstract class ListItemCardBindingBase extends ViewDataBinding {
   public final AuctionDetailBinding itemBody;
   public final CardContentBinding cardContent;
   public final TextView textView;
   public final Button button;
   public final ImageView imageView;

   public ListItemCardBindingBase(DataBindingComponent bindingComponent, View root, AuctionDetailBinding itemBody,
         CardContentBinding cardContent, TextView textView, Button button, ImageView imageView) {
      super(bindingComponent, root, 0);
      this.itemBody = itemBody;
      this.cardContent = cardContent;
      this.textView = textView;
      this.button = button;
      this.imageView = imageView;
   }
}
