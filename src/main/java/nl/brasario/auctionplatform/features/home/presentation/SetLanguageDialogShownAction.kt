/*
 * Marks the language dialog as shown in the home repository each time run is called.
 */
package nl.brasario.auctionplatform.features.home.presentation

import nl.brasario.auctionplatform.features.home.repository.HomeRepository

class SetLanguageDialogShownAction(private val homeRepository: HomeRepository) {
    suspend fun run() {
        homeRepository.markLanguageDialogShown()
    }
}
