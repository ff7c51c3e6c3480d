/*
 * Holds the root FrameLayout and the retry button of an inflated item_action_bar; bind is the only
 * way to build one, since the constructor is private.
 */
package common;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of item_action_bar: a retry button.
 */
public final class RetryBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button retryButton;

    private RetryBinding(FrameLayout rootView, Button retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Binds an inflated item_action_bar; throws when the button is missing. */
    public static RetryBinding bind(View view) {
        Button retryButton = view.findViewById(R.id.retryButton);
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.retryButton));
        }
        // The root is cast to FrameLayout, so a root view of any other type fails here with a
        // ClassCastException.
        return new RetryBinding((FrameLayout) view, retryButton);
    }
}
