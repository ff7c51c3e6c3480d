package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.brasario.auctionplatform.R;

/**
 * View binding of include_save_buttons, the save and cancel row under the profile edit forms. The
 * forms show the row only while there is something to save.
 */
public final class IncludeSaveButtonsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button saveButton;
    public final Button cancelButton;

    private IncludeSaveButtonsBinding(LinearLayout rootView, Button saveButton, Button cancelButton) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated include_save_buttons row; throws NullPointerException naming the first
     * button the row lacks.
     */
    public static IncludeSaveButtonsBinding bind(View rootView) {
        int id = R.id.saveButton;
        Button saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton != null) {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                return new IncludeSaveButtonsBinding((LinearLayout) rootView, saveButton, cancelButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
