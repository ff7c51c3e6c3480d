/*
 * Sets isRefreshing to true, the same update ReloadAction performs.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import kotlinx.coroutines.flow.update

internal class SetRefreshingAction(private val viewModel: InYourAreaViewModel) {
    operator fun invoke() {
        viewModel.isRefreshing.update { true }
    }
}
