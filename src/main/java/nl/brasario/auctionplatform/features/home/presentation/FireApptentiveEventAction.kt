/*
 * Logs the home-screen view event through the Apptentive logger use case each time run is called,
 * taking no input.
 */
package nl.brasario.auctionplatform.features.home.presentation

import com.brasario.apptentive.model.ApptentiveEvent
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase

class FireApptentiveEventAction(private val apptentiveLoggerUseCase: ApptentiveLoggerUseCase) {
    suspend fun run() {
        apptentiveLoggerUseCase.logEvent(ApptentiveEvent.VIEW_HOME)
    }
}
