package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import P2.a_2;

/**
 * Holds two required buttons; n() hands back the first button as the root view.
 */
public final class ButtonPairBinding implements a_2 {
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
    public final View n() {
        return this.firstButton;
    }
}
