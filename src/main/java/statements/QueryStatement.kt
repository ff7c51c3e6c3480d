package statements

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * A reusable statement on the metered-usage events table: kind 5 deletes every event, kind 6
 * deletes the events with the given ids.
 */
class QueryStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        5 -> "DELETE FROM events"
        6 -> "DELETE FROM events WHERE eventId = ?"
        else -> throw IllegalArgumentException("No statement of kind $kind")
    }
}
