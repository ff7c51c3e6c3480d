/*
 * inflate builds one bid row and hands its root to bind. bind casts the root to
 * ExpandableBidLayout and fills the four child fields by id. The constructor is public, so views
 * found some other way can be wrapped too.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.auction.ExpandableBidLayout;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/expandable_auction.xml: one bid of a lot's bid list, with the bidder
 * (title), the amount, the time and the icon, inside an ExpandableBidLayout.
 */
public final class ExpandableAuctionBinding implements ViewBinding {
    private final ExpandableBidLayout rootView;
    /**
     * Filled from the view with id medalCount.
     */
    public final TextView title;
    public final TextView price;
    public final TextView time;
    /**
     * Filled from the view with id bidIcon.
     */
    public final ImageView icon;

    public ExpandableAuctionBinding(ExpandableBidLayout rootView, TextView title, TextView price,
            TextView time, ImageView icon) {
        this.rootView = rootView;
        this.title = title;
        this.price = price;
        this.time = time;
        this.icon = icon;
    }

    @Override
    public ExpandableBidLayout getRoot() {
        return rootView;
    }

    public static ExpandableAuctionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated unattached and added by hand so that root stays the inflated row.
        // With attach set to true, the inflater would return parent, and bind would cast the wrong
        // view. parent still gives the row its layout params.
        View root = inflater.inflate(R.layout.expandable_auction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups are unchecked: a missing id leaves that field null, and a view of the wrong type
     * throws ClassCastException at its cast.
     */
    public static ExpandableAuctionBinding bind(View rootView) {
        return new ExpandableAuctionBinding(
                (ExpandableBidLayout) rootView,
                (TextView) rootView.findViewById(R.id.medalCount),
                (TextView) rootView.findViewById(R.id.price),
                (TextView) rootView.findViewById(R.id.time),
                (ImageView) rootView.findViewById(R.id.bidIcon));
    }
}
