package nl.brasario.auctionplatform.features.home.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import nl.brasario.auctionplatform.features.home.usecase.WelcomeMessageUseCase

class HomeCategoriesLiveDataMapper(private val welcomeMessageUseCase: WelcomeMessageUseCase) :
    (Unit) -> LiveData<HomeCategoriesUiState> {

    /**
     * Each call returns a new LiveData that collects the use case's category flow while observed.
     */
    override fun invoke(p1: Unit): LiveData<HomeCategoriesUiState> {
        return welcomeMessageUseCase.getHomeCategories().asLiveData()
    }
}
