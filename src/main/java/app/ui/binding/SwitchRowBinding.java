package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import consent.ConsentItem;
import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Base for the consent switch row. It holds the five views passed in by the subclass and the
 * ConsentItem to bind.
 */
public abstract class SwitchRowBinding extends BindingBase {
   public final ImageView icon;
   public final SwitchCompat toggle;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView valueText;
   public ConsentItem state;

   public SwitchRowBinding(BindingComponent _bindingComponent, View _root, ImageView icon, SwitchCompat toggle, TextView titleText, TextView subtitleText, TextView valueText) {
      super(0, _root, _bindingComponent);
      this.icon = icon;
      this.toggle = toggle;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
   }
}
