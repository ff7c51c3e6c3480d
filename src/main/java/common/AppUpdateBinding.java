package common;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/item_action_app_update.xml: the update note's row and its update
 * button.
 */
public final class AppUpdateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button updateButton;

    public AppUpdateBinding(LinearLayout rootView, Button updateButton) {
        this.rootView = rootView;
        this.updateButton = updateButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
