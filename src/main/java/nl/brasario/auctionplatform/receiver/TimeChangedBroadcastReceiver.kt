/*
 * On a system time or time zone change, zeroes the stored server time offset, has
 * SetLauncherAlarms reschedule its alarms and posts an event to dateTimeChangedNotifier's
 * dateTimeEvents. Dependencies are injected once per receiver instance with double-checked
 * locking, before the action is looked at.
 */
package nl.brasario.auctionplatform.receiver

import alarms.SetLauncherAlarms
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import components.findEntryPoint
import app.di.AppComponent
import events.ActionState
import injection.TimeChangedReceiverInjector
import javax.inject.Inject
import nl.brasario.auctionplatform.core.handshakeexception.DateTimeChangedNotifier
import nl.brasario.auctionplatform.settings.SettingsStorage

class TimeChangedBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var setLauncherAlarms: SetLauncherAlarms
    @Inject
    lateinit var dateTimeChangedNotifier: DateTimeChangedNotifier
    @Inject
    lateinit var storage: SettingsStorage

    @Volatile
    var initialized = false
    val lock = Any()

    fun inject(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    (context.findEntryPoint() as TimeChangedReceiverInjector as AppComponent).apply {
                        this@TimeChangedBroadcastReceiver.storage = storage.get()
                        this@TimeChangedBroadcastReceiver.setLauncherAlarms = createNotificationScheduler()
                        // The provider's value is cast, so any other type throws
                        // ClassCastException here.
                        this@TimeChangedBroadcastReceiver.dateTimeChangedNotifier = dateTimeChangedNotifierProvider.get() as DateTimeChangedNotifier
                    }
                    initialized = true
                }
            }
        }
    }

    override
    fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)

        // Any other action falls through the when and does nothing.
        when (intent.action) {
            Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED -> {
                // Both actions get the same handling, and the offset is cleared first, before the
                // rescheduling and the event.
                storage.serverTimeOffset(0L)

                setLauncherAlarms.rescheduleAlarms()

                // ActionState wraps Unit, so the event carries no data beyond the fact that the
                // date or time changed.
                dateTimeChangedNotifier.dateTimeEvents.postValue(ActionState(Unit))
            }
        }
    }
}
