/*
 * Abstract data binding base for a spin-wheel panel that exposes a button, the wheel, a close
 * button and a progress bar.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.brasario.components.ui.spinwheel.SpinWheelComponent;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SpinWheelBaseBinding2 extends ViewDataBinding {

    public final Button primaryButton;
    public final SpinWheelComponent spinWheel;
    public final ImageButton closeButton;
    public final ProgressBar progressBar;

    public SpinWheelBaseBinding2(DataBindingComponent bindingComponent, View root, Button primaryButton, SpinWheelComponent spinWheel, ImageButton closeButton, ProgressBar progressBar) {
        // Zero slots: no fields are observed, which matches SpinWheelBinding, whose onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);

        this.primaryButton = primaryButton;
        this.spinWheel = spinWheel;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
    }
}
