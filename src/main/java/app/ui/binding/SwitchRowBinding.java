/*
 * Holds the five views of a consent switch row and the ConsentItem shown in them, leaving binding
 * and rebinding to a subclass; no fields are observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import consent.ConsentItem;

public abstract class SwitchRowBinding extends ViewDataBinding {
   public final ImageView infoIcon;
   public final SwitchCompat toggle;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView valueText;
   /**
    * Written by the subclass's setState and read there when rebinding; it is null until set.
    */
   protected ConsentItem mState;

   public SwitchRowBinding(DataBindingComponent _bindingComponent, View _root, ImageView infoIcon, SwitchCompat toggle, TextView titleText, TextView subtitleText, TextView valueText) {
      super(_bindingComponent, _root, 0);
      this.infoIcon = infoIcon;
      this.toggle = toggle;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
   }

   public ConsentItem getState() {
      return mState;
   }

   /**
    * Shows the item's texts and whether it may be switched on the next rebind.
    */
   public abstract void setState(ConsentItem state);
}
