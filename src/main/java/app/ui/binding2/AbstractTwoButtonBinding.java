package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import P1.c_2;
import P1.i_2;

/**
 * Base for layouts with two required buttons, kept in the order they are passed in.
 */
public abstract class AbstractTwoButtonBinding extends i_2 {
    public static final int NO_ID = 0;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;

    public AbstractTwoButtonBinding(c_2 bindingComponent, View root, Button firstButton, Button secondButton) {
        super(0, root, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
