/*
 * Binds a pull-to-refresh page: the SwipeRefreshLayout root, also exposed as swipeRefresh, and the
 * list inside it. Unlike most of these bindings, inflate takes a parent and an attach flag, so the
 * caller decides whether the inflated page joins the parent.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_nested_list.xml: the pull-to-refresh root (id swipeRefresh)
 * around the page's list.
 */
public final class FragmentNestedListBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    private FragmentNestedListBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefresh = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentNestedListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With a parent given, the root's layout_ attributes become layout params for that parent
        // even when attachToParent is false. When attachToParent is true, inflate returns the
        // parent, so the cast in bind then needs the parent itself to be a SwipeRefreshLayout.
        return bind(inflater.inflate(R.layout.fragment_nested_list, parent, attachToParent));
    }

    public static FragmentNestedListBinding bind(View view) {
        return new FragmentNestedListBinding(
                (SwipeRefreshLayout) view,
                view.findViewById(R.id.recyclerView));
    }
}
