/*
 * Wraps an inflated historic-bid row so callers reach its views through typed fields instead of
 * repeated lookups. inflate creates the row from its layout and hands it to bind, which finds each
 * child by id once and passes them to the private constructor. The fields are final, so a binding
 * keeps pointing at the views of the one row it was built for.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/item_historic_bid.xml: a closed lot's image, title, result, bid and
 * its time, and the order and bid-again buttons.
 */
public final class ItemHistoricBidBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView status;
    public final TextView price;
    public final TextView dateText;
    public final Button orderDetailsButton;
    public final Button reopenButton;

    private ItemHistoricBidBinding(LinearLayout rootView, ImageView image, TextView title, TextView status,
            TextView price, TextView dateText, Button orderDetailsButton, Button reopenButton) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.status = status;
        this.price = price;
        this.dateText = dateText;
        this.orderDetailsButton = orderDetailsButton;
        this.reopenButton = reopenButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies the layout params the row's root is sized with, even when attachToParent is
     * false.
     */
    public static ItemHistoricBidBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.item_historic_bid, parent, attachToParent));
    }

    /**
     * The view must be the row's root LinearLayout or the cast throws ClassCastException; each
     * child is searched for by id below it, and an id the layout lacks leaves that field null.
     */
    public static ItemHistoricBidBinding bind(View view) {
        return new ItemHistoricBidBinding(
                (LinearLayout) view,
                view.findViewById(R.id.image),
                view.findViewById(R.id.title),
                view.findViewById(R.id.status),
                view.findViewById(R.id.price),
                view.findViewById(R.id.dateText),
                view.findViewById(R.id.orderDetailsButton),
                view.findViewById(R.id.reopenButton));
    }
}
