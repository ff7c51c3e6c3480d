package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import com.brasario.components.ui.spinwheel.SpinWheelComponent;

import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Holds a label and a spin wheel with zero observable slots, so no data change here schedules a
 * rebind.
 */
public abstract class SpinWheelBaseBinding extends BindingBase {

    public static final int sNoViewId = 0;
    public final TextView labelView;
    public final SpinWheelComponent spinWheelView;

    public SpinWheelBaseBinding(BindingComponent bindingComponent, View root, TextView labelView, SpinWheelComponent spinWheelView) {
        super(0, root, bindingComponent);
        this.labelView = labelView;
        this.spinWheelView = spinWheelView;
    }

}
