package alarms

import android.app.AlarmManager
import android.app.PendingIntent

/**
 * The alarm calls that also fire while the device idles (API 23 and up).
 */
object AlarmScheduling {
    @JvmStatic
    fun scheduleExactWhileIdle(alarmManager: AlarmManager, type: Int, triggerAtMillis: Long, operation: PendingIntent) =
        alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation)

    @JvmStatic
    fun scheduleWhileIdle(alarmManager: AlarmManager, type: Int, triggerAtMillis: Long, operation: PendingIntent) =
        alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation)
}
