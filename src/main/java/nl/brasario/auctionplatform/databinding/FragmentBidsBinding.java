/*
 * Holds the bids screen's views. bind casts the root CoordinatorLayout, which is exposed again as
 * layout, and looks up the toggle and the pager of the two lists once each. inflate builds the
 * layout first.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brasario.components.ui.toggle.ToggleComponent;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_bids.xml: the root CoordinatorLayout (id layout), the
 * active / closed toggle and the pager of the two lists.
 */
public final class FragmentBidsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout layout;
    public final ToggleComponent component;
    public final ViewPager2 pager;

    private FragmentBidsBinding(CoordinatorLayout rootView, ToggleComponent component, ViewPager2 pager) {
        this.rootView = rootView;
        this.layout = rootView;
        this.component = component;
        this.pager = pager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentBidsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_bids, null, false));
    }

    public static FragmentBidsBinding bind(View view) {
        // A wrong root type throws ClassCastException here. A missing child id only leaves that
        // field null, and the error shows later, when the field is used.
        return new FragmentBidsBinding(
                (CoordinatorLayout) view,
                view.findViewById(R.id.component),
                view.findViewById(R.id.pager));
    }
}
