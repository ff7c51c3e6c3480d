/*
 * For each user value, forwards every item from that user's socket subscription; under
 * transformLatest a newer user cancels the previous subscription.
 */
package nl.brasario.auctionplatform.features.account.usecase

import com.brasario.models.common.user.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal fun FlatMapLatestBlock(
    useCase: GetDashboardUseCase
): suspend FlowCollector<Any?>.(User) -> Unit = { value ->
    emitAll(useCase.socketManager.subscribe(value))
}
