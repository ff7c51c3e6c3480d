/*
 * Wraps the test screen container layout so callers reach its list through typed fields instead of
 * lookups; bind casts the root and finds the list once.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/activity_container.xml: the list of the test screen container, which
 * is also the root.
 */
public final class ActivityContainerBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView containerRecyclerView;

    private ActivityContainerBinding(RecyclerView rootView, RecyclerView containerRecyclerView) {
        this.rootView = rootView;
        this.containerRecyclerView = containerRecyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static ActivityContainerBinding bind(View view) {
        // The cast throws ClassCastException unless the root is a RecyclerView. findViewById also
        // matches the view itself, so a root carrying containerRecyclerView's id makes both fields
        // the same list, and a missing id leaves the field null.
        return new ActivityContainerBinding((RecyclerView) view, view.findViewById(R.id.containerRecyclerView));
    }
}
