/*
 * Stores the scorecard use case and analytics tracker passed in, and creates its own K_2 instances
 * for loading, error and result, one of each per view model. All five fields are final and are set
 * only in the constructor.
 */
package app.scorecard2;

import app.tracking.AnalyticsTracker;

import androidx.lifecycle.K_2;

import nl.brasario.auctionplatform.core.BaseViewModel;
import nl.brasario.auctionplatform.features.gamification.scorecard.usecase.ScorecardUseCase;

/**
 * View Model for Scorecard screen.
 * Uses [ScorecardUseCase] and holds three state holders.
 */
public final class ScorecardViewModel extends BaseViewModel {
    public final ScorecardUseCase scoreUseCase;
    public final AnalyticsTracker source;
    public final K_2 loadingState;
    public final K_2 errorState;
    public final K_2 resultState;

    public ScorecardViewModel(ScorecardUseCase scoreUseCase, AnalyticsTracker source) {
        this.scoreUseCase = scoreUseCase;
        this.source = source;
        this.loadingState = new K_2();
        this.errorState = new K_2();
        this.resultState = new K_2();
    }
}
