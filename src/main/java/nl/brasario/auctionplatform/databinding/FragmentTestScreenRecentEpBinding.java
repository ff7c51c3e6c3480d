/*
 * Gives the test screen's recent-endpoint page its list as a typed field; inflate builds the
 * layout, and bind casts the root and looks up recyclerView.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_test_screen_recent_ep.xml: the list of recent endpoints,
 * which is also the root.
 */
public final class FragmentTestScreenRecentEpBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private FragmentTestScreenRecentEpBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentTestScreenRecentEpBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_test_screen_recent_ep, null, false));
    }

    public static FragmentTestScreenRecentEpBinding bind(View view) {
        // The root must be a RecyclerView. findViewById matches the root itself too, so if the
        // root carries the id recyclerView both fields hold it; with no match, recyclerView is
        // null.
        return new FragmentTestScreenRecentEpBinding((RecyclerView) view, view.findViewById(R.id.recyclerView));
    }
}
