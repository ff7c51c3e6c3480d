/*
 * After the device boots, reschedules every stored alarm from AlarmRepository inside goAsync and
 * has SetLauncherAlarms reschedule its own alarms. Dependencies are injected once with
 * double-checked locking, before the action check, so any broadcast that reaches this receiver
 * triggers injection even when it is then ignored.
 */
package nl.brasario.auctionplatform.receiver

import alarms.SetLauncherAlarms
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import components.findEntryPoint
import crashreporting.CrashReporter
import app.di.AppComponent
import injection.BootReceiverInjector
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import timber.log.Timber
import nl.brasario.auctionplatform.core.utils.goAsync
import nl.brasario.auctionplatform.features.alarm.AlarmException
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepository

class BootCompletedBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var crashReporter: CrashReporter
    @Inject
    lateinit var setLauncherAlarms: SetLauncherAlarms
    @Inject
    lateinit var alarmRepository: AlarmRepository

    @Volatile
    var initialized = false
    val lock = Any()

    fun inject(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    (context.findEntryPoint() as BootReceiverInjector as AppComponent).apply {
                        this@BootCompletedBroadcastReceiver.alarmRepository = createAlarmRepository()
                        this@BootCompletedBroadcastReceiver.crashReporter = crashReporter.get()
                        this@BootCompletedBroadcastReceiver.setLauncherAlarms = createNotificationScheduler()
                    }
                    initialized = true
                }
            }
        }
    }

    suspend fun setupAlarms() {
        // Reschedule every stored alarm:
        alarmRepository.observeAlarms().first()?.forEach { alarm ->
            try {
                alarmRepository.scheduleAlarm(alarm)
            } catch (exception: AlarmException) {
                crashReporter.report(exception)

                alarm.toString()
                Timber.v(exception)
            }
        }
    }

    override
    fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)

        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        goAsync {
            setupAlarms()
        }

        // Called from onReceive itself, outside the goAsync block.
        setLauncherAlarms.rescheduleAlarms()
    }
}
