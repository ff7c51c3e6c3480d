/*
 * Stores and reads search terms in the search_history table, one row per term. Writes use a shared
 * insertion adapter and a reusable DELETE statement inside transactions. Reads build a pooled
 * query and map each row back to an entity. Every call runs through CoroutinesRoom.execute, so
 * callers suspend rather than block.
 */
package searchhistory

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import app.storage.SearchHistoryEntity
import java.util.Date
import java.util.concurrent.Callable

/**
 * Room's implementation of [SearchHistoryDao]; last_modified holds epoch milliseconds.
 */
class SearchHistoryDao_Impl(private val database: RoomDatabase) : SearchHistoryDao {

    private val insertionAdapter = object : EntityInsertionAdapter<SearchHistoryEntity>(database) {
        // OR REPLACE turns a repeated term into an overwrite of its row, so the term keeps one row
        // and the newest time wins.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `search_history` (`search_term`,`last_modified`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SearchHistoryEntity) {
            statement.bindString(1, entity.query)
            statement.bindLong(2, entity.lastModified.time)
        }
    }

    private val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM `search_history`"
    }

    override suspend fun insert(entry: SearchHistoryEntity) {
        // The true flag marks the call as a transaction, so Room runs it on its transaction
        // dispatcher.
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction { insertionAdapter.insert(entry) }
        })
    }

    override suspend fun searchHistory(): List<SearchHistoryEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `search_history` ORDER BY `last_modified` DESC", 0)
        return CoroutinesRoom.execute(database, false, Callable {
            val cursor = database.query(query, null)
            try {
                val searchTerm = getColumnIndexOrThrow(cursor, "search_term")
                val lastModified = getColumnIndexOrThrow(cursor, "last_modified")
                // cursor.count sizes the list up front; an empty table gives an empty list, not
                // null.
                val rows = ArrayList<SearchHistoryEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    rows.add(SearchHistoryEntity(cursor.getString(searchTerm), Date(cursor.getLong(lastModified))))
                }
                rows
            } finally {
                cursor.close()
                // The query is released in finally together with the cursor, so its pooled slot
                // returns even when a column lookup throws.
                query.release()
            }
        })
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteAllStatement.acquire()
            try {
                database.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                deleteAllStatement.release(statement)
            }
        })
    }
}
