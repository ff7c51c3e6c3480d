/*
 * Toggles the stored secondary-brand flag and then logs the user out and forgets them, every time
 * switchRegion runs.
 */
package nl.brasario.auctionplatform.features.languageregion.usecase

import gateway.CategoryGateway
import nl.brasario.auctionplatform.features.user.usecase.UserLogoutUseCase
import nl.brasario.auctionplatform.settings.SettingsStorage

class SwitchRegionUseCase(
    private val settingsProvider: CategoryGateway,
    private val userLogoutUseCase: UserLogoutUseCase,
) {

    suspend fun switchRegion() {
        // Flip the stored region flag, then log the user out
        val settingsStorage = settingsProvider.store as SettingsStorage
        settingsStorage.setVavabid(!settingsStorage.isSecondaryBrand())

        userLogoutUseCase.logoutUserAndForgetIt()
    }
}
