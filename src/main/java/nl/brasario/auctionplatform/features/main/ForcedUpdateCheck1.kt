package nl.brasario.auctionplatform.features.main

import navigation.NavControllerAction
import nl.brasario.auctionplatform.R

class ForcedUpdateCheck1(private val viewModel: MainViewModel) {

    suspend operator fun invoke(): Unit = with(viewModel) {
        // Navigates only when requiresUpdate() returns true; otherwise the call does nothing.
        if (forcedUpdateUseCase.requiresUpdate()) {
            navigator.navigate(NavControllerAction(R.id.forcedUpdateDialog))
        }
    }
}
