/*
 * Stores the place-pick history with Room. insert writes through an INSERT OR REPLACE adapter,
 * history maps every row back into an entity with the newest first, and clear deletes all rows.
 * Each call is wrapped in CoroutinesRoom.execute, so the suspend functions do their database work
 * there rather than inline. Writes pass true for a transaction and reads pass false. The insertion
 * adapter and the clear statement are made once per instance and reused by every call.
 */
package autocomplete

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Date
import java.util.concurrent.Callable
import nl.brasario.auctionplatform.features.locationdialog.model.AutoCompleteHistoryEntity

/**
 * Room's implementation of [AutoCompleteHistoryDao]; last_modified holds epoch milliseconds.
 */
class AutoCompleteHistoryDao_Impl(private val database: RoomDatabase) : AutoCompleteHistoryDao {

    /**
     * Because of OR REPLACE, a row that clashes with a stored row's key overwrites it instead of
     * failing the insert.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<AutoCompleteHistoryEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `auto_complete_history` (`place_id`,`city_name`,`last_modified`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AutoCompleteHistoryEntity) {
            statement.bindString(1, entity.placeId)
            statement.bindString(2, entity.cityName)
            // The time goes in as a long, and history rebuilds it with Date(long): a pick stored
            // at 1000 ms is read back as Date(1000).
            statement.bindLong(3, entity.lastModified.time)
        }
    }

    /**
     * One compiled DELETE is shared by every call; each acquire must be paired with a release,
     * which clear does in its finally block.
     */
    private val clearStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM `auto_complete_history`"
    }

    override suspend fun insert(entry: AutoCompleteHistoryEntity) {
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction { insertionAdapter.insert(entry) }
        })
    }

    override suspend fun history(): List<AutoCompleteHistoryEntity> {
        // The query has no arguments, hence 0 bind slots; it is released in the finally block
        // after the cursor is closed.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `auto_complete_history` ORDER BY `last_modified` DESC", 0)
        return CoroutinesRoom.execute(database, false, Callable {
            val cursor = database.query(query, null)
            try {
                // Column positions are looked up once by name; a missing column throws
                // IllegalArgumentException before any row is read.
                val placeId = getColumnIndexOrThrow(cursor, "place_id")
                val cityName = getColumnIndexOrThrow(cursor, "city_name")
                val lastModified = getColumnIndexOrThrow(cursor, "last_modified")
                // Sized to the cursor's row count; an empty table yields an empty list, not null.
                val rows = ArrayList<AutoCompleteHistoryEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    rows.add(
                        AutoCompleteHistoryEntity(
                            cursor.getString(placeId),
                            cursor.getString(cityName),
                            Date(cursor.getLong(lastModified)),
                        )
                    )
                }
                rows
            } finally {
                // This runs even when mapping a row throws, so neither the cursor nor the pooled
                // query is left open.
                cursor.close()
                query.release()
            }
        })
    }

    override suspend fun clear() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = clearStatement.acquire()
            try {
                // The delete runs inside its own transaction; its returned row count is not used.
                database.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                clearStatement.release(statement)
            }
        })
    }
}
