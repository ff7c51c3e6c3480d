/*
 * Groups a bid panel's root ConstraintLayout with four nested bindings and a Group, so a caller
 * can hold them as one ViewBinding. It has no bind method, so the caller builds every part and
 * passes it in.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import closedlot.ClosedLotBinding;
import laughingsecond.LaughingSecondBinding;
import auctionheader.AuctionHeaderBinding;
import nl.brasario.auctionplatform.databinding.LayoutAuctionClosedBinding;

public final class BidPanelBinding implements ViewBinding {
    public final ClosedLotBinding bidAction;
    public final LaughingSecondBinding bidGroup;
    public final AuctionHeaderBinding bidHeader;
    /**
     * A ConstraintLayout helper that applies one visibility to all the views it references at
     * once.
     */
    public final Group bidIndicator;
    public final LayoutAuctionClosedBinding bidList;
    public final ConstraintLayout rootLayout;

    /**
     * The parameter order differs from the field order, with bidGroup before bidAction, so callers
     * must match arguments by position and not by field layout.
     */
    public BidPanelBinding(ConstraintLayout rootLayout, LaughingSecondBinding bidGroup, ClosedLotBinding bidAction,
                           AuctionHeaderBinding bidHeader, Group bidIndicator, LayoutAuctionClosedBinding bidList) {
        this.rootLayout = rootLayout;
        this.bidAction = bidAction;
        this.bidList = bidList;
        this.bidHeader = bidHeader;
        this.bidGroup = bidGroup;
        this.bidIndicator = bidIndicator;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
