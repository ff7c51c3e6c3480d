package common;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_action_app_update: the button that opens the app's update.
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
