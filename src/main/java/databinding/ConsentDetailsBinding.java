package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.ConsentSwitchesBinding;

/**
 * Base of the consent details dialog's binding: the included consent switches and the two buttons
 * below them (accept all, save the choices).
 */
public abstract class ConsentDetailsBinding extends ViewDataBinding {
    public final ConsentSwitchesBinding consentOptions;
    public final Button firstButton;
    public final Button secondButton;

    public ConsentDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConsentSwitchesBinding consentOptions, Button firstButton, Button secondButton) {
        super(bindingComponent, root, localFieldCount);
        this.consentOptions = consentOptions;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
