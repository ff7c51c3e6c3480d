package nl.brasario.auctionplatform.features.testscreen.presentation

import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import testscreen.TestScreenContainerViewModel

internal class OnClickProdEpCoroutine(private val viewModel: TestScreenContainerViewModel) {

    /**
     * Clears the custom endpoint; the cast throws if updater is another type.
     */
    suspend fun invoke() {
        (viewModel.resourceProvider.updater as TestScreenSettingsUpdater).switchToProdEndpoint()
    }
}
