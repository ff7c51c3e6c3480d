/*
 * Saves the flag, then emits updateRequired so observers can rerun startup.
 */
package nl.brasario.auctionplatform.features.splashscreen.presentation

import events.ActionState

suspend fun RoutingViewModel.setVavabid(enabled: Boolean) {
    sessionStore.setVavabid(enabled)
    updateRequired.setValue(ActionState(Unit))
}
