package maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.NavOptions
import navigation.NavControllerAction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.maintenance.model.BackoffResult
import nl.brasario.auctionplatform.features.maintenance.usecase.ExponentialBackoffUseCase

/**
 * The maintenance screen: checks the service again with growing waits until it answers, then
 * lets the user continue to the home screen.
 */
class MaintenanceViewModel(
    exponentialBackoffUseCase: ExponentialBackoffUseCase,
    private val navigator: NavigationController,
) : BaseViewModel() {

    /**
     * Loading, a countdown before each retry, and Success once the health check passes. The checks
     * start when the screen first observes it.
     */
    val backoffResult: LiveData<BackoffResult> = exponentialBackoffUseCase.getBackoffResultFlow().asLiveData()

    /**
     * Goes to the home screen and drops the maintenance screen from the back stack.
     */
    fun onContinueClick() {
        navigator.navigate(
            NavControllerAction(
                R.id.navigation_home,
                null,
                NavOptions.Builder().setPopUpTo(R.id.maintenanceFragment, true).build(),
            )
        )
    }
}
