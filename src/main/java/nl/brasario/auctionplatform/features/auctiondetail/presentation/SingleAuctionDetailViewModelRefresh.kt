package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.analytics.BuyNowFirstButtonClickEvent
import events.ActionState
import kotlinx.coroutines.flow.firstOrNull

/**
 * Loads the lot on screen again: the last requested lot id is sent once more, which restarts its
 * load. Before any request there is nothing to load.
 */
internal suspend fun SingleAuctionDetailViewModel.refresh() {
    refreshRequests.emit(Unit)
    auctionRequests.replayCache.lastOrNull()?.let { auctionRequests.emit(it) }
}

/**
 * Buying directly needs a signed-in user: the tap is tracked and the direct-buy event posted.
 * Without a user the login opens.
 */
internal suspend fun SingleAuctionDetailViewModel.handleBriviLioClick(forceBriviLio: Boolean) {
    val user = jsonParser.observeUser().firstOrNull()
    if (user != null) {
        analytics.track(BuyNowFirstButtonClickEvent.INSTANCE)
        briviLioEvent.value = ActionState(Unit)
    } else {
        login()
    }
}
