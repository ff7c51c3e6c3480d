package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two required buttons; getRoot() hands back the first button as the root view.
 */
public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;

    public ButtonPairBinding(@NonNull Button firstButton, @NonNull Button secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.firstButton;
    }
}
