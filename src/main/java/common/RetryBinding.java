package common;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_action_bar.xml: the loading failed row and its retry button.
 */
public final class RetryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button retryButton;

    private RetryBinding(LinearLayout rootView, Button retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RetryBinding bind(View view) {
        return new RetryBinding((LinearLayout) view, view.findViewById(R.id.retryButton));
    }
}
