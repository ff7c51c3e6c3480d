package app.ui.binding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import P1.c_2;
import P1.i_2;

/**
 * Base for layouts whose binding exposes a single required RadioGroup.
 */
public abstract class AbstractRadioGroupBinding extends i_2 {
    @NonNull
    public final RadioGroup radioGroup;

    public AbstractRadioGroupBinding(c_2 bindingComponent, View root, RadioGroup radioGroup) {
        super(0, root, bindingComponent);
        this.radioGroup = radioGroup;
    }
}
