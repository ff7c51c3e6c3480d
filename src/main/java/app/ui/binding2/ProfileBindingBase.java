package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import binding.BindingBase;
import binding.BindingComponent;

/**
 * Four profile text views with no observed values. The 0 passed to BindingBase matches
 * ProfileBinding, whose onFieldChange always returns false.
 */
public abstract class ProfileBindingBase extends BindingBase {
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView valueView;
   public final TextView labelView;

   public ProfileBindingBase(BindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, TextView valueView, TextView labelView) {
      super(0, root, bindingComponent);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.labelView = labelView;
   }
}
