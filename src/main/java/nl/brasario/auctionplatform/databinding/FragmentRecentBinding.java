/*
 * Holds the recent screen's views. bind casts the CoordinatorLayout root, also exposed as
 * auctionDetailRoot, and finds the three-way toggle and the pager by their snake_case ids, which
 * give the camelCase fields. inflate builds the layout first.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brasario.components.ui.tritoggle.TriToggleComponent;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_recent.xml: the root CoordinatorLayout, the recents /
 * favorites / bids toggle and the pager of the three lists.
 */
public final class FragmentRecentBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout auctionDetailRoot;
    public final TriToggleComponent auctionDetailTabBar;
    public final ViewPager2 auctionDetailViewPager;

    private FragmentRecentBinding(CoordinatorLayout rootView, TriToggleComponent auctionDetailTabBar,
            ViewPager2 auctionDetailViewPager) {
        this.rootView = rootView;
        this.auctionDetailRoot = rootView;
        this.auctionDetailTabBar = auctionDetailTabBar;
        this.auctionDetailViewPager = auctionDetailViewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentRecentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_recent, null, false));
    }

    public static FragmentRecentBinding bind(View view) {
        // The lookups use the ids auction_detail_tab_bar and auction_detail_view_pager, so
        // renaming either id in the layout means changing the lookup here as well. A missing id
        // leaves its field null.
        return new FragmentRecentBinding(
                (CoordinatorLayout) view,
                view.findViewById(R.id.auction_detail_tab_bar),
                view.findViewById(R.id.auction_detail_view_pager));
    }
}
