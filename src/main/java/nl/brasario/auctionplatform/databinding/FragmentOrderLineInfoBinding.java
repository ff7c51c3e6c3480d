/*
 * Holds the order line screen's views. bind casts the root CoordinatorLayout, kept again as
 * coordinator, and looks up the list and the action button once each. inflate builds the layout
 * first.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_order_line_info.xml: the root coordinator that snackbars
 * attach to, the order line's list and the action button below it.
 */
public final class FragmentOrderLineInfoBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout coordinator;
    public final RecyclerView recyclerView;
    public final MaterialButton actionButton;

    private FragmentOrderLineInfoBinding(CoordinatorLayout rootView, RecyclerView recyclerView,
            MaterialButton actionButton) {
        this.rootView = rootView;
        // coordinator is only another name for the root, so code given either one gets the same
        // view.
        this.coordinator = rootView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderLineInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_order_line_info, null, false));
    }

    public static FragmentOrderLineInfoBinding bind(View view) {
        // The root must be a CoordinatorLayout or the cast throws; recyclerView and actionButton
        // are null if their ids are absent from the layout.
        return new FragmentOrderLineInfoBinding(
                (CoordinatorLayout) view,
                view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.actionButton));
    }
}
