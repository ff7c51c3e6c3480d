/*
 * Holds one TickerView for a subclass that locates and binds it; no fields are observed.
 */
package app.ui.binding;

import android.view.View;

import com.robinhood.ticker.TickerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TickerRowBinding extends ViewDataBinding {
   public final TickerView ticker;

   public TickerRowBinding(DataBindingComponent _bindingComponent, View _root, TickerView ticker) {
      super(_bindingComponent, _root, 0);
      this.ticker = ticker;
   }
}
