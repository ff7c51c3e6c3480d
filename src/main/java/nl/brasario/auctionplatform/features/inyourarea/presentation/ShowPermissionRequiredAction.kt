/*
 * Ends any refresh and replaces the current screen state with PermissionRequired, whatever state
 * was showing before.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import kotlinx.coroutines.flow.update
import nl.brasario.auctionplatform.features.inyourarea.model.InYourAreaScreenState

internal class ShowPermissionRequiredAction(private val viewModel: InYourAreaViewModel) {
    operator fun invoke() {
        viewModel.isRefreshing.update { false }
        viewModel.screenState.update { InYourAreaScreenState.PermissionRequired }
    }
}
