/*
 * Handles "CheckIconAction" broadcasts that decide when the launcher icon may change. If the
 * process is not resumed, the launcher alias is set for the current time, shortcuts are
 * republished from API 23 on, and the update is logged. Otherwise the postponement is logged and
 * SetLauncherAlarms schedules another check one hour later.
 */
package nl.brasario.auctionplatform.receiver

import alarms.SetLauncherAlarms
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import components.findEntryPoint
import app.di.AppComponent
import injection.LauncherIconReceiverInjector
import javax.inject.Inject
import launcher.SetLauncherAliasUseCase
import logging.LogHolder
import shortcuts.ShortcutPublisher
import java.util.Calendar

class LauncherIconBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var setLauncherAliasUseCase: SetLauncherAliasUseCase
    @Inject
    lateinit var setLauncherAlarms: SetLauncherAlarms
    @Inject
    lateinit var shortcutManager: ShortcutPublisher

    @Volatile
    var initialized = false
    val lock = Any()

    fun inject(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    (context.findEntryPoint() as LauncherIconReceiverInjector as AppComponent).apply {
                        this@LauncherIconBroadcastReceiver.setLauncherAliasUseCase = SetLauncherAliasUseCase(contextHolder.context)
                        this@LauncherIconBroadcastReceiver.setLauncherAlarms = createNotificationScheduler()
                        this@LauncherIconBroadcastReceiver.shortcutManager = ShortcutPublisher(contextHolder.context, crashReporter.get())
                    }
                    initialized = true
                }
            }
        }
    }

    override
    fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)

        if (intent.action != "CheckIconAction") return

        // Bundle.getInt returns 0 for a missing key, so this returns only when the intent has no
        // extras at all.
        intent.extras?.getInt("LauncherTypeId") ?: return

        // Only switch the launcher icon while the app is not in the foreground:
        if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            setLauncherAliasUseCase.invoke(Calendar.getInstance().time)
            // Republish the shortcuts:
            if (SDK_INT >= M) {
                shortcutManager.publishShortcuts()
            }
            LogHolder.logger.logIconUpdated()
            return
        }

        LogHolder.logger.logIconCheckPostponed()
        // The app is in the foreground, so try again later:
        setLauncherAlarms.scheduleIconCheck(
            alarmManager = setLauncherAlarms.alarmManager as AlarmManager,
            // Schedule the check for an hour from now:
            time = Calendar.getInstance().timeInMillis + 3600000,
            requestCode = -1
        )
    }

    companion object {

        const val requestCode = 0
    }
}
