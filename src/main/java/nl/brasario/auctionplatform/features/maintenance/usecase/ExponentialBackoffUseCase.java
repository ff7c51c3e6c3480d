package nl.brasario.auctionplatform.features.maintenance.usecase;

import app.flow.SwitchingFlow;

import com.google.gson.internal.b_2;

import flows.BlockFlow;

public final class ExponentialBackoffUseCase {
    public final b_2 store;

    public ExponentialBackoffUseCase(b_2 store) {
        this.store = store;
    }

    /**
     * Each call builds a new flow, so callers do not share progress.
     */
    public final SwitchingFlow getBackoffResultFlow() {
        return new SwitchingFlow(new BlockFlow(new ExponentialBackoffUseCase$getBackoffResultFlow$1(this, null)), new ExponentialBackoffUseCase$getBackoffResultFlow$2(4, null));
    }
}
