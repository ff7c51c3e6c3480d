/*
 * Wraps an inflated action_item view whose root is itself the text view, so getRoot returns that
 * same TextView and no child lookups are needed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/action_item.xml: a single tappable row whose root is the text view.
 */
public final class ActionBinding implements ViewBinding {
    private final TextView rootView;

    private ActionBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the row gets no layout params from a container until it is added to
     * one.
     */
    public static ActionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.action_item, null, false));
    }

    /**
     * The cast throws ClassCastException if the given view is not a TextView.
     */
    public static ActionBinding bind(View view) {
        return new ActionBinding((TextView) view);
    }
}
