package com.brasario.components.ui.inlinebid;

import pricing.PriceFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MutableLiveData;

import com.brasario.models.auction.Price;

import java.util.Locale;

import uitext.LabelValue;

public final class InlineBidViewModel {
    public final Locale locale;
    public final MutableLiveData<LabelValue> priceEventLiveData;
    public final MutableLiveData<Boolean> stepDownEnabledLiveData;
    public int minimumBid;
    public int selectedBid;
    public Function1<? super Integer, Unit> onBidSubmitted;
    public Function1<? super Integer, Unit> onSelectedBidChanged;

    public InlineBidViewModel(Locale locale) {
        this.locale = locale;
        priceEventLiveData = new MutableLiveData<>();
        stepDownEnabledLiveData = new MutableLiveData<>(Boolean.FALSE);
        // Until the component sets its listeners, submitting or changing the bid does nothing.
        onBidSubmitted = bid -> Unit.INSTANCE;
        onSelectedBidChanged = bid -> Unit.INSTANCE;
    }

    /**
     * Bids at or below minimumBid are raised to minimumBid + 1. Each call publishes the formatted
     * price and whether the bid can step down.
     */
    public final void selectBid(int bid) {
        // Bids not above the minimum fall back to the next valid bid
        Integer validBid = bid > minimumBid ? bid : null;
        // Example: with minimumBid 10, a bid of 7 or 10 becomes 11, and a bid of 14 stays 14.
        selectedBid = validBid != null ? validBid : minimumBid + 1;
        LabelValue priceEvent = new LabelValue(PriceFormatter.formatPrice(new Price(selectedBid), locale));
        this.priceEventLiveData.setValue(priceEvent);
        // Stepping down is allowed only above minimumBid + 1, so the fallback bid can't step lower.
        // With minimumBid 10, 11 disables it and 12 enables it.
        Boolean stepDownEnabled = selectedBid > minimumBid + 1;
        this.stepDownEnabledLiveData.setValue(stepDownEnabled);
    }
}
