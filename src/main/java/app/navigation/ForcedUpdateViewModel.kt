package app.navigation

import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import events.ActionState
import nl.brasario.auctionplatform.core.BaseViewModel

/**
 * The forced update screen's state. The update button asks [appUpdateManager] for the update info;
 * an info that allows an immediate update goes to [results], which starts the update flow, and
 * anything else (no update, or a failed request) goes to [errors].
 */
class ForcedUpdateViewModel(val appUpdateManager: AppUpdateManager) : BaseViewModel() {
    val results = MutableLiveData<ActionState<AppUpdateInfo>>()
    val errors = MutableLiveData<ActionState<Unit>>()
}
