/*
 * Abstract data binding holding a label TextView and a SpinWheelComponent, with no observable
 * slots; the constructor stores the views as given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import com.brasario.components.ui.spinwheel.SpinWheelComponent;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SpinWheelBaseBinding extends ViewDataBinding {

    public static final int sNoViewId = 0;
    public final TextView labelView;
    public final SpinWheelComponent spinWheelView;

    public SpinWheelBaseBinding(DataBindingComponent bindingComponent, View root, TextView labelView, SpinWheelComponent spinWheelView) {
        super(bindingComponent, root, 0);
        this.labelView = labelView;
        this.spinWheelView = spinWheelView;
    }

}
