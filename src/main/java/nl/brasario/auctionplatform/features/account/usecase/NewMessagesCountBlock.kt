/*
 * Returns true only when the given count equals the dashboard's stored message count.
 */
package nl.brasario.auctionplatform.features.account.usecase

import model.Dashboard

internal fun NewMessagesCountBlock(
    dashboard: Dashboard
): suspend (Int) -> Boolean = {
    it == dashboard.messageCount
}
