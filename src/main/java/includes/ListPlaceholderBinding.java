package includes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of include_list_placeholder, the grey placeholder rows a list screen shows while
 * its first page loads. It has no views of its own to bind beyond the root.
 */
public final class ListPlaceholderBinding implements ViewBinding {
    public final LinearLayout rootView;

    private ListPlaceholderBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListPlaceholderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListPlaceholderBinding((LinearLayout) rootView);
    }
}
