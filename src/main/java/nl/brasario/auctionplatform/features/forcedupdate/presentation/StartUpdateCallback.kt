package nl.brasario.auctionplatform.features.forcedupdate.presentation

import events.ActionState
import app.navigation.ForcedUpdateViewModel

/**
 * Called when the update info callback has been fetched.
 */
internal class StartUpdateCallback(private val viewModel: ForcedUpdateViewModel) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val appUpdateInfo = value as W7.a_2
        // Availability 2 means an update can be installed.
        if (appUpdateInfo.a == 2) {
            W7.j_2.a()
            if (appUpdateInfo.b != null) {
                viewModel.results.value = ActionState(appUpdateInfo)
                return
            }
        }
        viewModel.errors.value = ActionState(Unit)
    }
}
