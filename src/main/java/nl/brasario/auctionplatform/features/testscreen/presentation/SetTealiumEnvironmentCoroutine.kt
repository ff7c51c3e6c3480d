/*
 * Wraps one suspend call that hands the environment fixed at construction to the view model's
 * analytics updater, with nothing else done.
 */
package nl.brasario.auctionplatform.features.testscreen.presentation

import com.brasario.models.user.testscreen.model.TestScreenSettings
import testscreen.TestScreenContainerViewModel

internal class SetTealiumEnvironmentCoroutine(
    private val viewModel: TestScreenContainerViewModel,
    private val environment: TestScreenSettings.TealiumEnvironment
) {

    suspend fun invoke() {
        viewModel.analytics.updater.setTealiumEnvironment(environment)
    }
}
