/*
 * inflate builds the row without a parent, and bind casts its root to LinearLayout and finds the
 * three child views by id. The root is exposed twice, through getRoot and through rootLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_auction_order_line.xml: an order line's title, its status text
 * and the track button.
 */
public final class AuctionOrderLineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView statusText;
    public final Button trackButton;

    private AuctionOrderLineBinding(LinearLayout rootView, TextView titleText, TextView statusText,
            Button trackButton) {
        this.rootView = rootView;
        // rootLayout is the same LinearLayout as rootView, which gives callers a public field for
        // the root.
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.trackButton = trackButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params until it is added to a container.
     */
    public static AuctionOrderLineBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_auction_order_line, null, false));
    }

    /**
     * The lookups are unchecked: a missing id leaves its field null, and a root that is not a
     * LinearLayout throws ClassCastException.
     */
    public static AuctionOrderLineBinding bind(View view) {
        return new AuctionOrderLineBinding(
                (LinearLayout) view,
                view.findViewById(R.id.titleText),
                view.findViewById(R.id.statusText),
                view.findViewById(R.id.trackButton));
    }
}
