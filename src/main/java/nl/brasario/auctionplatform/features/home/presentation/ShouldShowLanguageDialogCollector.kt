/*
 * Emits one GetShouldShowLanguageDialogResult per call, wrapping the shouldShowPromo answer of the
 * injected ApptentiveLoggerUseCase, which is held under the name languageDialogUseCase.
 */
package nl.brasario.auctionplatform.features.home.presentation

import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase
import result.GetShouldShowLanguageDialogResult

class ShouldShowLanguageDialogCollector(private val languageDialogUseCase: ApptentiveLoggerUseCase) {
    suspend fun collect(flowCollector: FlowCollector<GetShouldShowLanguageDialogResult>) {
        flowCollector.emit(
            GetShouldShowLanguageDialogResult(
                languageDialogUseCase.shouldShowPromo(),
            ),
        )
    }
}
