/*
 * Holds the inbox screen's views: inflate builds the layout without a parent and passes its root
 * to bind. bind casts that root to LinearLayout and finds the toolbar, refresh layout and message
 * list by id. The private constructor only stores them, and getRoot gives back the cast root for
 * the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_inbox.xml: the toolbar with the clear menu, the
 * pull-to-refresh layout and the message list.
 */
public final class InboxFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView bodyRecyclerView;

    private InboxFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar,
            SwipeRefreshLayout swipeRefresh, RecyclerView bodyRecyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.bodyRecyclerView = bodyRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent with attachToRoot false leaves the root without container layout params until
     * the caller adds it somewhere.
     */
    public static InboxFragmentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_inbox, null, false));
    }

    /**
     * A root of any type other than LinearLayout throws ClassCastException; the three children are
     * taken by id as findViewById returns them.
     */
    public static InboxFragmentBinding bind(View view) {
        return new InboxFragmentBinding(
                (LinearLayout) view,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.swipeRefresh),
                view.findViewById(R.id.bodyRecyclerView));
    }
}
