package nl.brasario.auctionplatform.features.home.usecase

import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.features.home.model.HomePage

internal suspend fun GetHomePageUseCase.homeFlowSource(): Flow<Result<HomePage>> {
    // flowStarted is read at call time, so later changes don't reach a flow already returned.
    return homeRepository.getHomePage(flowStarted)
}
