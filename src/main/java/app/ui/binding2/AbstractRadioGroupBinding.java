/*
 * Base data binding exposing one required RadioGroup; it passes 0 to ViewDataBinding, so no
 * observable fields are tracked.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRadioGroupBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;

    public AbstractRadioGroupBinding(DataBindingComponent bindingComponent, View root, RadioGroup radioGroup) {
        super(bindingComponent, root, 0);
        this.radioGroup = radioGroup;
    }
}
