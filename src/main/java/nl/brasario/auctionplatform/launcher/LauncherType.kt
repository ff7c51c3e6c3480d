package nl.brasario.auctionplatform.launcher

import java.util.Calendar
import java.util.Date

/**
 * The app's launcher icons. A type with a period is active from its first to its last day of the
 * year (month and day, both included); the default icon has no period and is always active.
 */
enum class LauncherType(
    val id: Int,
    private val fromMonthDay: Int?,
    private val toMonthDay: Int?,
) {
    DEFAULT(0, null, null);

    fun isActiveAt(date: Date): Boolean {
        if (fromMonthDay == null || toMonthDay == null) return true
        val calendar = Calendar.getInstance().apply { time = date }
        val monthDay = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
        return if (fromMonthDay <= toMonthDay) monthDay in fromMonthDay..toMonthDay
        else monthDay >= fromMonthDay || monthDay <= toMonthDay
    }
}
