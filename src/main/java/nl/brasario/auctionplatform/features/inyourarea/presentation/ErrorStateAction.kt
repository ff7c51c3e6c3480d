/*
 * Reports a failed load by clearing the refreshing flag, then replacing the screen state with an
 * Error that wraps the received throwable.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import nl.brasario.auctionplatform.features.inyourarea.model.InYourAreaScreenState

internal class ErrorStateAction(private val viewModel: InYourAreaViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        viewModel.isRefreshing.update { false }
        viewModel.screenState.update { InYourAreaScreenState.Error(error) }
    }
}
