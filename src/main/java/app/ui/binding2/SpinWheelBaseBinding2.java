package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.brasario.components.ui.spinwheel.SpinWheelComponent;

import P1.c_2;
import P1.i_2;

/**
 * Base for the spin-wheel screen. It stores the button, wheel, close button and progress bar, and
 * the subclass handles rebinding.
 */
public abstract class SpinWheelBaseBinding2 extends i_2 {

    public final Button primaryButton;
    public final SpinWheelComponent spinWheel;
    public final ImageButton closeButton;
    public final ProgressBar progressBar;

    public SpinWheelBaseBinding2(c_2 bindingComponent, View root, Button primaryButton, SpinWheelComponent spinWheel, ImageButton closeButton, ProgressBar progressBar) {
        super(0, root, bindingComponent);

        this.primaryButton = primaryButton;
        this.spinWheel = spinWheel;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
    }
}
