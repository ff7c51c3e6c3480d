/*
 * Holds two buttons as a ViewBinding, with the first button serving as the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class TwoButtonItemBinding implements ViewBinding {
    public final Button firstButton;
    public final Button secondButton;

    public TwoButtonItemBinding(
            Button firstButton,
            Button secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public View getRoot() {
        // The root is firstButton itself, not a container, so secondButton cannot be reached
        // through getRoot().
        return firstButton;
    }
}
