package nl.brasario.auctionplatform.features.alarm.repository

import app.auction2.Auction
import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity

/**
 * The alarms the user set on lots: stored rows plus the system alarm that fires two minutes
 * before each lot ends.
 */
interface AlarmRepository {
    /** Deletes the stored alarms whose lot has already ended. */
    suspend fun performCleanup()

    /** Stores an alarm for the auction and schedules it; throws an AlarmException when it can't. */
    suspend fun setupAlarm(auction: Auction)

    /** Deletes the stored alarm and cancels its system alarm. */
    suspend fun removeAlarm(alarmId: String)

    /** Schedules the system alarm for a stored alarm again (after a reboot). */
    fun scheduleAlarm(alarm: AlarmEntity)

    /** The lot's stored alarm, or null. */
    fun alarm(lotId: String): Flow<AlarmEntity?>

    /** Every stored alarm, ended or not. */
    fun observeAlarms(): Flow<List<AlarmEntity>>
}
