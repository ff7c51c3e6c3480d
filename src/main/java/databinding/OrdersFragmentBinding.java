/*
 * Holds the orders screen's views, whose root is itself the pull-to-refresh layout. inflate builds
 * the layout without a parent and passes it to bind, which casts the root and finds the list by
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_orders.xml: the root pull-to-refresh layout and the orders
 * list.
 */
public final class OrdersFragmentBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView ordersList;

    private OrdersFragmentBinding(SwipeRefreshLayout rootView, RecyclerView ordersList) {
        this.rootView = rootView;
        // refreshLayout and rootView are one and the same object, so refresh calls and getRoot act
        // on the same view.
        this.refreshLayout = rootView;
        this.ordersList = ordersList;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static OrdersFragmentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_orders, null, false));
    }

    /**
     * Binding a view that is not a SwipeRefreshLayout throws ClassCastException.
     */
    public static OrdersFragmentBinding bind(View view) {
        return new OrdersFragmentBinding(
                (SwipeRefreshLayout) view,
                view.findViewById(R.id.ordersList));
    }
}
