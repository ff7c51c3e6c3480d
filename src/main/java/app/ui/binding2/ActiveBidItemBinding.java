/*
 * Holds the views of one active-bid row so they are looked up once, not on every fill. inflate
 * inflates the layout and passes the result to bind. bind casts the root to LinearLayout, finds
 * the other eleven views by id and stores each in a public final field. getRoot then hands back
 * that root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.inlinebid.InlineBidComponent;
import com.brasario.components.ui.timer.TimerComponent;

import nl.brasario.auctionplatform.R;

/**
 * View binding of active_bid_item.xml: a lot the user bids on, with its banner, image, title,
 * countdown, highest bid and the inline bid control.
 */
public final class ActiveBidItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout bannerBackground;
    public final TextView bannerText;
    public final ImageView image;
    public final TextView title;
    public final TimerComponent timer;
    public final TextView winningLabel;
    public final TextView price;
    public final TextView highestBidText;
    public final TextView dateText;
    /**
     * Typed as plain View, so any view class in the layout can serve as the divider.
     */
    public final View divider;
    public final InlineBidComponent inlineBid;

    private ActiveBidItemBinding(LinearLayout rootView, FrameLayout bannerBackground, TextView bannerText,
            ImageView image, TextView title, TimerComponent timer, TextView winningLabel, TextView price,
            TextView highestBidText, TextView dateText, View divider, InlineBidComponent inlineBid) {
        this.rootView = rootView;
        this.bannerBackground = bannerBackground;
        this.bannerText = bannerText;
        this.image = image;
        this.title = title;
        this.timer = timer;
        this.winningLabel = winningLabel;
        this.price = price;
        this.highestBidText = highestBidText;
        this.dateText = dateText;
        this.divider = divider;
        this.inlineBid = inlineBid;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies the layout params for the row's root; attachToParent is handed to the
     * inflater unchanged.
     */
    public static ActiveBidItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.active_bid_item, parent, attachToParent));
    }

    /**
     * None of the lookups is checked. An id absent from the layout leaves its field null instead
     * of failing here, and a root that is not a LinearLayout throws ClassCastException.
     */
    public static ActiveBidItemBinding bind(View view) {
        return new ActiveBidItemBinding(
                (LinearLayout) view,
                view.findViewById(R.id.bannerBackground),
                view.findViewById(R.id.bannerText),
                view.findViewById(R.id.image),
                view.findViewById(R.id.title),
                view.findViewById(R.id.timer),
                view.findViewById(R.id.winningLabel),
                view.findViewById(R.id.price),
                view.findViewById(R.id.highestBidText),
                view.findViewById(R.id.dateText),
                view.findViewById(R.id.divider),
                view.findViewById(R.id.inlineBid));
    }
}
