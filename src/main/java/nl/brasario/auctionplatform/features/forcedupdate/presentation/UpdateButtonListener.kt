package nl.brasario.auctionplatform.features.forcedupdate.presentation

import android.util.Log
import android.view.View
import events.ActionState
import com.google.android.play.core.install.InstallException

class UpdateButtonListener(private val fragment: ForcedUpdateFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val updateManager = viewModel.appUpdateManager
        val packageName = updateManager.b.packageName
        val logger = W7.h_2.e
        val updateService = updateManager.a
        val connection = updateService.a
        // Requests the current update info for this package; fails when the update service is unavailable.
        val task: o7.q_2
        // With no connection the task fails at once with InstallException(-9). That failure is
        // logged only when the PlayCore tag allows error level.
        if (connection == null) {
            val args = arrayOf<Any>(-9)
            // Level 6 is Log.ERROR.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", X7.j_2.b(logger.a, "onError(%d)", *args))
            }
            task = o7.i_2.d(InstallException(-9))
        } else {
            logger.a("requestUpdateInfo(%s)", packageName)
            val completionSource = o7.g_2()
            val request = W7.f_2(updateService, completionSource, packageName, completionSource)
            val runnable = W7.f_2(connection, completionSource, completionSource, request)
            // The request is posted through connection.a(), so the returned task completes
            // asynchronously.
            connection.a().post(runnable)
            task = completionSource.a
        }
        val executor = o7.h_2.a
        // Success goes through StartUpdateCallback. Any failure sets errors, so the fragment shows
        // the latest-version message.
        task.c(executor, StartUpdateCallback(viewModel))
        task.b(executor) { viewModel.errors.value = ActionState(Unit) }
    }
}
