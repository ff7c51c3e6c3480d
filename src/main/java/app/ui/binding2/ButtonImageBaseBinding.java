/*
 * Abstract data binding base that exposes three buttons and an image view. Subclasses supply the
 * views and implement the rebinding logic.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageBaseBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final ImageView imageView;

    public ButtonImageBaseBinding(DataBindingComponent bindingComponent, View root, Button primaryButton, Button secondaryButton, Button tertiaryButton, ImageView imageView) {
        // Zero local field slots means this binding registers no LiveData or observable fields.
        super(bindingComponent, root, 0);

        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.imageView = imageView;
    }
}
