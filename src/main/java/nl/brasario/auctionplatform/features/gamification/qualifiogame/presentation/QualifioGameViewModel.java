/*
 * Supplies a game page with its web data as LiveData and with the base URL read once from the URL
 * provider. webDataLiveData wraps a block flow whose body receives this view model, so it can use
 * repository and consentUseCase. asLiveData collects only while the LiveData has an active
 * observer, so the block does not run during construction.
 */
package nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation;

import game.GameRepository;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import flows.BlockFlow;

import nl.brasario.auctionplatform.consent.usecase.GetConsentCookieUseCase;
import nl.brasario.auctionplatform.core.BaseViewModel;
import nl.brasario.auctionplatform.features.gamification.qualifiogame.model.WebData;
import nl.brasario.auctionplatform.routing.HammerUrlProvider;

public final class QualifioGameViewModel extends BaseViewModel {
    public final GameRepository repository;
    public final GetConsentCookieUseCase consentUseCase;
    public final LiveData<WebData> webDataLiveData;
    public final String url;

    public QualifioGameViewModel(GameRepository repository, GetConsentCookieUseCase consentUseCase, HammerUrlProvider hammerUrlProvider) {
        this.repository = repository;
        this.consentUseCase = consentUseCase;
        this.webDataLiveData = FlowLiveDataConversions.asLiveData(new BlockFlow<>(new QualifioGameViewModel$webDataLiveData$1(this, null)));
        this.url = hammerUrlProvider.getBaseUrl();
    }
}
