/*
 * Emits a single Unit after a delay, or completes empty when auto-refresh is off.
 */
package nl.brasario.auctionplatform.features.account.usecase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import model.Dashboard

internal fun AutoRefreshBlock(
    dashboard: Dashboard
): suspend FlowCollector<Any?>.() -> Unit = refresh@{
    if (!dashboard.autoRefresh) return@refresh
    // 120 000 ms, two minutes.
    delay(1000 * 120L)
    emit(Unit)
}
