/*
 * Binds the detail screen's root FrameLayout, its ViewPager2 of lots and the included placeholder.
 * The placeholder gets its own IncludeAuctionDetailPlaceholderBinding, so its image, title and
 * other parts are fields of content. inflate builds the layout and passes it to bind.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/fragment_auction_detail.xml: the pager of lots and, over it, the
 * placeholder of the opened lot that the enter transition morphs into.
 */
public final class FragmentAuctionDetailBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ViewPager2 pager;
    public final IncludeAuctionDetailPlaceholderBinding content;

    private FragmentAuctionDetailBinding(FrameLayout rootView, ViewPager2 pager,
            IncludeAuctionDetailPlaceholderBinding content) {
        this.rootView = rootView;
        this.pager = pager;
        this.content = content;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAuctionDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_auction_detail, null, false));
    }

    public static FragmentAuctionDetailBinding bind(View view) {
        // IncludeAuctionDetailPlaceholderBinding.bind casts the view found by the id content to
        // ConstraintLayout, so that include's root must be a ConstraintLayout or binding the whole
        // screen throws. A missing content view makes that bind throw NullPointerException on its
        // first lookup.
        return new FragmentAuctionDetailBinding(
                (FrameLayout) view,
                view.findViewById(R.id.pager),
                IncludeAuctionDetailPlaceholderBinding.bind(view.findViewById(R.id.content)));
    }
}
