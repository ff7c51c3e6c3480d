/*
 * Binds the order details screen: the root coordinator, the pull-to-refresh layout and the order
 * list. It can inflate a detached view or wrap one that already exists.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_order_details.xml: the root coordinator that snackbars
 * attach to, the pull-to-refresh layout and the order list.
 */
public final class OrderDetailsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * The same object as rootView, assigned in the constructor and not looked up, so the two
     * fields can never point to different views.
     */
    public final CoordinatorLayout coordinator;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    private OrderDetailsBinding(CoordinatorLayout rootView, SwipeRefreshLayout swipeRefresh,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.coordinator = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static OrderDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_order_details, null, false));
    }

    public static OrderDetailsBinding bind(View view) {
        // The cast throws ClassCastException if the root is not a CoordinatorLayout. The two child
        // lookups are not checked and may leave null fields.
        return new OrderDetailsBinding(
                (CoordinatorLayout) view,
                view.findViewById(R.id.swipeRefresh),
                view.findViewById(R.id.recyclerView));
    }
}
