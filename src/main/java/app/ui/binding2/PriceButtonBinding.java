/*
 * Wraps a layout whose root is the price button itself.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/item_price_button.xml: the single button is the root.
 */
public final class PriceButtonBinding implements ViewBinding {
    private final Button rootView;
    public final Button showPrice;

    private PriceButtonBinding(Button rootView) {
        this.rootView = rootView;
        // showPrice and rootView name one Button, so a click listener set through either applies
        // to the same view.
        this.showPrice = rootView;
    }

    @Override
    public Button getRoot() {
        return rootView;
    }

    public static PriceButtonBinding bind(View view) {
        return new PriceButtonBinding((Button) view);
    }
}
