/*
 * Emits the given dashboard, then suspends until the first value from any of seven merged sources
 * arrives, and then returns false. The sources are auction socket events for the dashboard's
 * active lot ids, user updates turned into socket subscriptions, message-store count changes,
 * detail-store updates, the auto-refresh timer, and unread ticket count changes. Every source is
 * built fresh on each call, and first() cancels all of them as soon as one value arrives.
 */
package nl.brasario.auctionplatform.features.account.usecase

import events.TypeFilterFlow
import flows.PredicateFlow
import flows.UpdateMapFlow
import flows.UserUpdateMapFlow
import flows.WrappedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import model.Dashboard

internal fun DashboardWatchBlock(
    useCase: GetDashboardUseCase
): suspend FlowCollector<Dashboard>.(
    Dashboard
) -> Boolean = { dashboard ->
    emit(dashboard)
    useCase.apply {
        // Opens its own auctionEvents subscription for the active lot ids, separate from the one
        // in auctionEnds.
        val auctionUpdates = UpdateMapFlow(
            10,
            PredicateFlow(
                TypeFilterFlow(auctionSocketListener.auctionEvents(dashboard.activeLotIds), 0),
                useCase,
                18
            )
        )
        val auctionEnds = UpdateMapFlow(
            11,
            TypeFilterFlow(auctionSocketListener.auctionEvents(dashboard.activeLotIds), 1)
        )
        val userUpdates = UserUpdateMapFlow(
            WrappedFlow(userRepository.getUserFlow(), 16).transformLatest(FlatMapLatestBlock(useCase)),
            5
        )
        // Message counts pass through NewMessagesCountBlock, which compares each count with the
        // one this dashboard already holds.
        val newMessages = UpdateMapFlow(
            12,
            PredicateFlow(
                callbackFlow(NewMessagesBlock(useCase)),
                NewMessagesCountBlock(dashboard)
            )
        )
        val detailUpdates = auctionDetailRepository.store.updates
        val autoRefresh = AutoRefreshBlock(dashboard)
        // Suspends until any of the sources signals a change
        WrappedFlow(
            merge(
                auctionUpdates,
                userUpdates,
                newMessages,
                detailUpdates,
                flow(autoRefresh),
                auctionEnds,
                freshdeskManager.unreadCountChangedFlow,
            ),
            15
        ).first()
    }

    false
}
