/*
 * Gives the winner sheet's views as typed fields. inflate creates the layout, and bind casts the
 * ScrollView root, looks up the close button, the image and the confetti view, and wraps the
 * included closed-auction block in its own LayoutAuctionClosedBinding, so that block's child views
 * are reached through closedAuction.
 */
package nl.brasario.auctionplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import nl.dionsegijn.konfetti.KonfettiView;

import nl.brasario.auctionplatform.R;

/**
 * View binding of res/layout/bottom_sheet_auction_winner.xml, the sheet that congratulates the
 * winner of an auction: the close button, the lot's image, the confetti view over it and the
 * closed auction block (included as closedAuction).
 */
public final class BottomSheetAuctionWinnerBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ImageButton closeButton;
    public final ImageView image;
    public final KonfettiView konfetti;
    public final LayoutAuctionClosedBinding closedAuction;

    private BottomSheetAuctionWinnerBinding(ScrollView rootView, ImageButton closeButton,
            ImageView image, KonfettiView konfetti, LayoutAuctionClosedBinding closedAuction) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.image = image;
        this.konfetti = konfetti;
        this.closedAuction = closedAuction;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static BottomSheetAuctionWinnerBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not applied, and the caller attaches
        // getRoot() itself.
        return bind(inflater.inflate(R.layout.bottom_sheet_auction_winner, null, false));
    }

    public static BottomSheetAuctionWinnerBinding bind(View view) {
        // The nested binding is handed only the view with the include id closedAuction, not the
        // sheet's root. A wrong root type throws ClassCastException here.
        return new BottomSheetAuctionWinnerBinding(
                (ScrollView) view,
                view.findViewById(R.id.closeButton),
                view.findViewById(R.id.image),
                view.findViewById(R.id.konfetti),
                LayoutAuctionClosedBinding.bind(view.findViewById(R.id.closedAuction)));
    }
}
