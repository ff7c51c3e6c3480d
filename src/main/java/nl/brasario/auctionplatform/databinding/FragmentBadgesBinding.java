/*
 * Gives the badges screen its list as a typed field; inflate builds the layout, and bind casts the
 * root and looks up recyclerView.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_badges.xml: the badges list, which is also the root.
 */
public final class FragmentBadgesBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private FragmentBadgesBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentBadgesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_badges, null, false));
    }

    public static FragmentBadgesBinding bind(View view) {
        // findViewById checks the view itself before its children, so if the root RecyclerView
        // carries the id recyclerView both fields point to it. With no match, recyclerView is
        // null.
        return new FragmentBadgesBinding((RecyclerView) view, view.findViewById(R.id.recyclerView));
    }
}
