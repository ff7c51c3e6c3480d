package alarms

import android.app.AlarmManager

/**
 * Schedules the launcher icon checks: rescheduleAlarms replaces every pending check, and
 * scheduleIconCheck sets one for the given time and request code.
 */
interface SetLauncherAlarms {
    val alarmManager: Any?

    fun rescheduleAlarms()

    fun scheduleIconCheck(alarmManager: AlarmManager, time: Long, requestCode: Int)
}
