/*
 * Turns fetched AppUpdateInfo into a view model signal. Only an available update that allows the
 * immediate type goes to results; every other case posts Unit to errors, which the fragment shows
 * as being on the latest version.
 */
package nl.brasario.auctionplatform.features.forcedupdate.presentation

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import events.ActionState
import app.navigation.ForcedUpdateViewModel

/**
 * Called when the update info callback has been fetched.
 */
internal class StartUpdateCallback(private val viewModel: ForcedUpdateViewModel) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The cast throws for null or any value that is not AppUpdateInfo.
        val appUpdateInfo = value as AppUpdateInfo
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // An update that is available but does not allow the immediate type also ends in
            // errors.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                viewModel.results.value = ActionState(appUpdateInfo)
                return
            }
        }
        viewModel.errors.value = ActionState(Unit)
    }
}
