package nl.brasario.auctionplatform.features.forcedupdate.presentation

import android.view.View
import com.google.android.gms.tasks.TaskExecutors
import events.ActionState

class UpdateButtonListener(private val fragment: ForcedUpdateFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val updateManager = viewModel.appUpdateManager
        // Requests the current update info for this package; fails when the update service is
        // unavailable. The task completes asynchronously.
        val task = updateManager.appUpdateInfo
        val executor = TaskExecutors.MAIN_THREAD
        // Success goes through StartUpdateCallback. Any failure sets errors, so the fragment shows
        // the latest-version message.
        task.addOnSuccessListener(executor, StartUpdateCallback(viewModel)::invoke)
        task.addOnFailureListener(executor) { viewModel.errors.value = ActionState(Unit) }
    }
}
