/*
 * Validates a bid typed into the place-bid component when it is clicked, and places it only when
 * no error is found. All bid data and the typed text come from the component's ErrorHolder. The
 * error LiveData is set first and read back right away, and that decides whether the bid is sent.
 * A valid bid goes through the component's event listener, cast to AuctionDetailActions, to the
 * fragment's view model placeBid with BID_BLOCK.
 */
package com.brasario.components.ui.placebid;

import errors.ErrorHolder;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.brasario.models.auction.Price;

import java.math.BigDecimal;

import kotlin.text.StringsKt;

import nl.brasario.auctionplatform.features.auctiondetail.model.BiddingType;
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions;

import bidding.BidEventListener;
import bidding.PlaceBidData;

import uitext.FormattedResource;
import uitext.UiMessageLazy;
import uitext.UiText;

public final class PlaceBidClickListener implements View.OnClickListener {
    public final PlaceBidComponent component;

    public PlaceBidClickListener(PlaceBidComponent placeBidComponent) {
        this.component = placeBidComponent;
    }

    @Override
    public final void onClick(View view) {
        PlaceBidComponent placeBidComponent = this.component;
        ErrorHolder errorHolder = placeBidComponent.getErrorHolder();
        PlaceBidData rootData = (PlaceBidData) errorHolder.data;
        Price maxPrice = rootData != null ? rootData.maxPrice : null;
        if (maxPrice == null) {
            // With no data or no maxPrice, the limit becomes Double.MAX_VALUE, which no int bid
            // can exceed, so the max-price check never fires.
            maxPrice = new Price(Double.MAX_VALUE);
        }
        PlaceBidData bidData = (PlaceBidData) errorHolder.data;
        int currentBid = bidData != null ? bidData.currentBid : 0;
        Integer num = bidData != null ? bidData.minIncrease : null;
        int increaseBidBy = num != null ? num.intValue() : 0;
        // Example: currentBid 100 and minIncrease 10 give minimumBid 110; missing data counts each
        // part as 0.
        int minimumBid = increaseBidBy + currentBid;
        PlaceBidData bidData3 = (PlaceBidData) errorHolder.data;
        Integer maxIncrease = bidData3 != null ? bidData3.maxIncrease : null;
        int numberRequiredLimit = maxIncrease != null ? maxIncrease.intValue() : 0;
        // Example: currentBid 100 and maxIncrease 50 give maximumBid 150. Without maxIncrease there
        // is no upper limit.
        int maximumBid = maxIncrease != null ? numberRequiredLimit + currentBid : Integer.MAX_VALUE;
        String str = errorHolder.text.getValue();
        // Empty text, non-numeric text or a number too large for an int all yield null and take
        // the first error branch.
        Integer bid = str != null ? StringsKt.toIntOrNull(str) : null;
        UiText value;
        if (bid == null) {
            value = new FormattedResource(2132083739, new Object[0]);
        } else {
            BigDecimal amount = maxPrice.getAmount();
            // Branches are tried in order and the first match sets the error, so exceeding the max
            // price wins over every other message.
            if (bid.intValue() > amount.doubleValue()) {
                value = new UiMessageLazy(new PlaceBidErrorMessage1(maxPrice));
            } else if (bid.intValue() > maximumBid) {
                PlaceBidData bidData4 = (PlaceBidData) errorHolder.data;
                value = new FormattedResource(2132083734, new Object[]{bidData4 != null ? bidData4.minIncrease : null, maximumBid});
            } else if ((bid.intValue() <= 0 || bid.intValue() < minimumBid)
                    && 1.0 <= amount.doubleValue() && amount.doubleValue() <= minimumBid) {
                // The maximum price itself is below the required minimum bid
                value = new UiMessageLazy(new PlaceBidErrorMessage2(maxPrice));
            } else if (bid.intValue() > 0 && bid.intValue() >= minimumBid) {
                // A null error marks the bid as valid. Example: minimumBid 110 and maxPrice 500:
                // bid 110 passes, and bid 105 reaches the last branch with 110 as its argument.
                value = null;
            } else {
                value = new FormattedResource(2132083735, new Object[]{minimumBid});
            }
        }
        MutableLiveData<UiText> errorLiveData = errorHolder.error;
        // The error is read back from this LiveData right after being set, so the set must come
        // before the placement check.
        errorLiveData.setValue(value);
        // Only a bid without validation error is placed
        Integer placedBid = errorLiveData.getValue() == null ? bid : null;
        if (placedBid != null) {
            int it = placedBid.intValue();
            BidEventListener bidEventListener = placeBidComponent.getEventListener();
            // Without an event listener a valid bid is not sent anywhere; any listener that is not
            // an AuctionDetailActions throws ClassCastException on the cast.
            if (bidEventListener != null) {
                ((AuctionDetailActions) bidEventListener).getFragment().getViewModel().placeBid(it, BiddingType.BID_BLOCK);
            }
        }
    }
}
