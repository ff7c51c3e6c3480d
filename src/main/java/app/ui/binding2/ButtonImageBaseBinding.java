package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import P1.c_2;
import P1.i_2;

/**
 * Base holding three buttons and an image. It has no view model field, and ButtonImageBinding
 * binds no values to these views.
 */
public abstract class ButtonImageBaseBinding extends i_2 {

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final ImageView imageView;

    public ButtonImageBaseBinding(c_2 bindingComponent, View root, Button primaryButton, Button secondaryButton, Button tertiaryButton, ImageView imageView) {
        super(0, root, bindingComponent);

        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.imageView = imageView;
    }
}
