package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import P1.c_2;
import P1.i_2;

/**
 * Base for layouts whose binding exposes one required button; subclasses supply the remaining
 * views.
 */
public abstract class AbstractButtonBinding extends i_2 {
    public static final int NO_ID = 0;
    @NonNull
    public final Button button;

    public AbstractButtonBinding(c_2 bindingComponent, View root, Button button) {
        super(0, root, bindingComponent);
        this.button = button;
    }
}
