package nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation;

import game.GameRepository;

import androidx.lifecycle.f_2;
import androidx.lifecycle.g_2;

import flows.BlockFlow;

import nl.brasario.auctionplatform.consent.usecase.ConsentUseCase;
import nl.brasario.auctionplatform.core.BaseViewModel;
import nl.brasario.auctionplatform.routing.HammerUrlProvider;

public final class QualifioGameViewModel extends BaseViewModel {
    public final GameRepository repository;
    public final ConsentUseCase consentUseCase;
    public final f_2 webDataLiveData;
    public final String url;

    public QualifioGameViewModel(GameRepository repository, ConsentUseCase consentUseCase, HammerUrlProvider hammerUrlProvider) {
        this.repository = repository;
        this.consentUseCase = consentUseCase;
        // The block receives this view model, so repository and consentUseCase are assigned before
        // it.
        this.webDataLiveData = g_2.b(new BlockFlow(new QualifioGameViewModel$webDataLiveData$1(this, null)), null, 3);
        // The value is copied once here. A later change to the provider's baseUrl is not seen.
        this.url = hammerUrlProvider.baseUrl;
    }
}
