/*
 * Loads the home page from the repository and passes the use case's flowStarted value to
 * getHomePage.
 */
package nl.brasario.auctionplatform.features.home.usecase

import nl.brasario.auctionplatform.features.home.model.HomePage

internal suspend fun GetHomePageUseCase.homeFlowSource(): HomePage {
    return homeRepository.getHomePage(flowStarted)
}
