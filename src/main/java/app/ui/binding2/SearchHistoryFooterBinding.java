/*
 * Pairs the footer's frame with its clear-history text. The public constructor takes both views
 * ready-made, with no inflate or bind, so whoever creates it must find them.
 */
package app.ui.binding2;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_action_footer: the text that clears the search history.
 */
public final class SearchHistoryFooterBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView clearHistory;

    public SearchHistoryFooterBinding(FrameLayout rootView, TextView clearHistory) {
        this.rootView = rootView;
        this.clearHistory = clearHistory;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
