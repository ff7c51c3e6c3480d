/*
 * Builds a flow that emits once: it waits for the first frontend session id, reads the consent
 * value, and emits both as name=value cookie strings.
 */
package nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import nl.brasario.auctionplatform.features.gamification.qualifiogame.model.WebData

fun QualifioGameViewModel.collectWebData(): Flow<WebData> = flow {
    val userCookie = "frontendSessionId=${repository.userRepository.frontendSessionId.first()}"
    val consentCookie = "vvCookiesAccepted=${consentUseCase.get()}"

    emit(WebData(userCookie, consentCookie))
}
