/*
 * Binds the closed-auction block: inflate builds the layout detached, and bind collects the
 * content card, title, buttons and pending group by id under the root FrameLayout before handing
 * them to the private constructor.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/layout_auction_closed.xml, the block a closed auction shows: the
 * frame (the root) around the content card, the title, the next lot and payment buttons and the
 * group shown while the order is pending. AuctionDetailBinder.bindClosedAuction fills it.
 */
public final class LayoutAuctionClosedBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout frame;
    public final ConstraintLayout content;
    public final TextView titleText;
    public final Button nextLotButton;
    public final Button paymentButton;
    /**
     * A ConstraintLayout Group only sets the visibility of the views it references, so showing or
     * hiding it switches all of them together.
     */
    public final Group pendingGroup;

    private LayoutAuctionClosedBinding(FrameLayout rootView, ConstraintLayout content,
            TextView titleText, Button nextLotButton, Button paymentButton, Group pendingGroup) {
        this.rootView = rootView;
        // frame is the same object as rootView, not a separate child, so a change made through
        // either field affects the one root view.
        this.frame = rootView;
        this.content = content;
        this.titleText = titleText;
        this.nextLotButton = nextLotButton;
        this.paymentButton = paymentButton;
        this.pendingGroup = pendingGroup;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutAuctionClosedBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the block is attached nowhere until the caller adds its
        // root.
        return bind(inflater.inflate(R.layout.layout_auction_closed, null, false));
    }

    public static LayoutAuctionClosedBinding bind(View view) {
        return new LayoutAuctionClosedBinding(
                (FrameLayout) view,
                view.findViewById(R.id.content),
                view.findViewById(R.id.titleText),
                view.findViewById(R.id.nextLotButton),
                view.findViewById(R.id.paymentButton),
                view.findViewById(R.id.pendingGroup));
    }
}
