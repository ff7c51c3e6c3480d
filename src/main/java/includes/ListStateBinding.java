package includes;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of include_list_state, the error state a list screen shows in place of its list:
 * a message and a retry button. The screens toggle constraintRoot and listen on retryButton.
 */
public final class ListStateBinding implements ViewBinding {
    public final ConstraintLayout constraintRoot;
    public final TextView messageText;
    public final Button retryButton;

    private ListStateBinding(ConstraintLayout constraintRoot, TextView messageText, Button retryButton) {
        this.constraintRoot = constraintRoot;
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return constraintRoot;
    }

    /** Binds an inflated include_list_state; throws when one of its views is missing. */
    public static ListStateBinding bind(View rootView) {
        TextView messageText = rootView.findViewById(R.id.list_state_message);
        Button retryButton = rootView.findViewById(R.id.retryButton);
        if (messageText == null || retryButton == null) {
            throw new NullPointerException("Missing required view in include_list_state: "
                    + rootView.getResources().getResourceName(messageText == null ? R.id.list_state_message : R.id.retryButton));
        }
        return new ListStateBinding((ConstraintLayout) rootView, messageText, retryButton);
    }
}
