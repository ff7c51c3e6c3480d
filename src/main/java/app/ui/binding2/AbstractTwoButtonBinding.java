/*
 * Base data binding exposing two required buttons with no tracked observable fields;
 * ButtonsBinding passes the view mapped as button as first and secondary_button as second.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTwoButtonBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;

    public AbstractTwoButtonBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
