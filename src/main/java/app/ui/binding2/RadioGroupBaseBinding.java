/*
 * Abstract data binding holding three radio buttons and their RadioGroup, with no observable slots
 * and no variables.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBaseBinding extends ViewDataBinding {

    public final RadioButton radioRed;
    public final RadioButton radioBlue;
    public final RadioButton radioGreen;
    public final RadioGroup radioGroup;

    /**
     * Parameters run red, blue, green, then the group; subclasses must pass views in this order.
     */
    public RadioGroupBaseBinding(DataBindingComponent bindingComponent, View root, RadioButton radioRed, RadioButton radioBlue, RadioButton radioGreen, RadioGroup radioGroup) {
        super(bindingComponent, root, 0);
        this.radioRed = radioRed;
        this.radioBlue = radioBlue;
        this.radioGreen = radioGreen;
        this.radioGroup = radioGroup;
    }

}
