/*
 * Turns a message view state into a flow of at most one auction detail and emits that flow into
 * the collector.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import state.MessageViewState

internal suspend fun FlowCollector<Any?>.flatMapLatestAuctionResult(
    message: MessageViewState<AuctionDetailResult>,
) {
    // Only a loaded state yields a value, its auctionDetail, so error and loading states leave the
    // collector with nothing new to receive.
    val source = when (message) {
        is MessageErrorState -> emptyFlow()
        is MessageLoadedState -> flowOf(message.result.auctionDetail)
        MessageLoadingState -> emptyFlow()
    }
    this.emitAll(source)
}
