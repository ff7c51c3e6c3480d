package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/item_action_footer.xml: the clear history link in its frame.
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
