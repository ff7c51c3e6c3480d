/*
 * Sets isRefreshing to true; the state, error and permission actions reset it to false.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import kotlinx.coroutines.flow.update

internal class ReloadAction(private val viewModel: InYourAreaViewModel) {
    operator fun invoke() {
        viewModel.isRefreshing.update { true }
    }
}
