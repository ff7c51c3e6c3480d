package nl.brasario.auctionplatform.features.splashscreen.presentation

import events.ActionState
import gateway.CategoryGateway
import nl.brasario.auctionplatform.settings.SettingsStorage

suspend fun RoutingViewModel.setVavabid(enabled: Boolean) {
    ((sessionStore.target as CategoryGateway).store as SettingsStorage).setVavabid(enabled)
    // This fires after the setting is stored. It starts the transition observed in
    // SelectLanguageRegionFragment.
    updateRequired.setValue(ActionState(Unit))
}
