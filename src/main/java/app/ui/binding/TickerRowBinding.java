package app.ui.binding;

import android.view.View;

import com.robinhood.ticker.TickerView;

import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Base holding the TickerView of a ticker row. It has no bound variables.
 */
public abstract class TickerRowBinding extends BindingBase {
   public final TickerView ticker;

   public TickerRowBinding(BindingComponent _bindingComponent, View _root, TickerView ticker) {
      super(0, _root, _bindingComponent);
      this.ticker = ticker;
   }
}
