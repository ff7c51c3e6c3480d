package alarm

import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity

/**
 * The alarms set on lots, one row per lot in the alarm table.
 */
interface AlarmDao {
    /** Emits all stored alarms again on every change to the table. */
    fun alarmsQuery(): Flow<List<AlarmEntity>>

    /** Emits the lot's alarm, or null while none is set. */
    fun alarm(lotId: String): Flow<AlarmEntity?>

    /** A second alarm for the same lot replaces the first. */
    suspend fun saveAlarm(alarm: AlarmEntity)

    suspend fun removeAlarm(alarm: AlarmEntity)

    suspend fun removeAlarm(lotId: String)
}
