package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Four profile text views with no observed values. The 0 passed to ViewDataBinding matches
 * ProfileBinding, whose onFieldChange always returns false.
 */
public abstract class ProfileBindingBase extends ViewDataBinding {
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView valueView;
   public final TextView labelView;

   public ProfileBindingBase(DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, TextView valueView, TextView labelView) {
      super(bindingComponent, root, 0);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.labelView = labelView;
   }
}
