package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/item_action_button_list.xml: a primary and a secondary button.
 */
public final class ButtonListBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final Button primaryButton;
    public final Button secondaryButton;

    public ButtonListBinding(LinearLayoutCompat rootView, Button primaryButton, Button secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
