/*
 * Wraps an inflated header row and holds its one text view; bind is the only way in, since the
 * constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.brasario.auctionplatform.R;

/**
 * View binding of header_item: a LinearLayoutCompat root holding the header text view.
 */
public final class HeaderItemBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final TextView headerView;

    private HeaderItemBinding(LinearLayoutCompat rootView, TextView headerView) {
        this.rootView = rootView;
        this.headerView = headerView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static HeaderItemBinding bind(View view) {
        // ViewBindings.findChildViewById searches below view, not view itself, so the root cannot
        // stand in for the header.
        TextView headerView = ViewBindings.findChildViewById(view, R.id.headerView);
        if (headerView == null) {
            // getResourceName puts the id's full resource name in the message. A layout without
            // the header therefore fails here, at bind, rather than later when text is set.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.headerView));
        }
        return new HeaderItemBinding((LinearLayoutCompat) view, headerView);
    }
}
