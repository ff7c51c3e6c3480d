/*
 * Writes and reads the recent table through Room, storing each view's date as epoch milliseconds.
 * insert runs a prepared insertion adapter inside a transaction. recentlyViewed binds its limit
 * into a pooled query, maps the cursor rows to RecentEntity, and then frees the cursor and the
 * query.
 */
package recent

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Date
import java.util.concurrent.Callable

/**
 * Room's implementation of [RecentDao]; last_modified holds epoch milliseconds.
 */
class RecentDao_Impl(private val database: RoomDatabase) : RecentDao {

    private val insertionAdapter = object : EntityInsertionAdapter<RecentEntity>(database) {
        // OR REPLACE lets a repeat view of the same erp id overwrite the earlier row instead of
        // failing on the key.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `recent` (`erp_id`,`last_modified`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: RecentEntity) {
            statement.bindString(1, entity.erpId)
            // A view at Date(1000) is stored as 1000 and read back by recentlyViewed as
            // Date(1000).
            statement.bindLong(2, entity.lastModified.time)
        }
    }

    override suspend fun insert(recent: RecentEntity) {
        // true runs the insert on Room's transaction executor.
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction { insertionAdapter.insert(recent) }
        })
    }

    override suspend fun recentlyViewed(limit: Int): List<RecentEntity> {
        // The 1 is the number of bind arguments. The limit is bound into the query, not written
        // into the SQL text.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM recent ORDER BY last_modified DESC LIMIT ?", 1)
        query.bindLong(1, limit.toLong())
        return CoroutinesRoom.execute(database, false, Callable {
            val cursor = database.query(query, null)
            try {
                val erpId = getColumnIndexOrThrow(cursor, "erp_id")
                val lastModified = getColumnIndexOrThrow(cursor, "last_modified")
                // The list is presized to the row count. No rows give an empty list.
                val rows = ArrayList<RecentEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    rows.add(RecentEntity(cursor.getString(erpId), Date(cursor.getLong(lastModified))))
                }
                rows
            } finally {
                // This runs even when reading throws, so the cursor is closed and the pooled query
                // is released in every case.
                cursor.close()
                query.release()
            }
        })
    }
}
