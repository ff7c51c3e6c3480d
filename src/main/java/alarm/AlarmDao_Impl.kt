/*
 * Maps AlarmEntity rows to and from the alarm table through Room. Every write runs as a
 * transaction through CoroutinesRoom.execute. Reads are Flows from CoroutinesRoom.createFlow that
 * rerun a QueryCallable whenever the alarm table changes, and readAll turns each cursor into
 * entities. Bitmaps become PNG bytes through toBytes on insert and are decoded back through
 * toBitmap on read.
 */
package alarm

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity

/**
 * Room's implementation of [AlarmDao]. expiry_time holds epoch milliseconds and image the PNG
 * bytes of the thumbnail (NULL without one).
 */
class AlarmDao_Impl(private val database: RoomDatabase) : AlarmDao {

    private val insertionAdapter = object : EntityInsertionAdapter<AlarmEntity>(database) {
        // OR REPLACE makes a row that conflicts on a key be replaced instead of failing the
        // insert.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `alarm` (`lot_id`,`erp_id`,`expiry_time`,`title`,`url`,`image`) VALUES (?,?,?,?,?,?)"

        // Placeholders are 1-based and follow the column order of the query; an expiry Date one
        // second after the epoch is stored as 1000.
        override fun bind(statement: SupportSQLiteStatement, entity: AlarmEntity) {
            statement.bindString(1, entity.lotId)
            statement.bindString(2, entity.erpId)
            statement.bindLong(3, entity.expiryTime.time)
            statement.bindString(4, entity.title)
            statement.bindString(5, entity.url)
            val bytes = toBytes(entity.image)
            // A missing bitmap leaves the image column NULL rather than an empty blob.
            if (bytes == null) statement.bindNull(6) else statement.bindBlob(6, bytes)
        }
    }

    /**
     * Matches by lot_id alone, so only the passed entity's lotId decides which row goes.
     */
    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<AlarmEntity>(database) {
        override fun createQuery(): String = "DELETE FROM `alarm` WHERE `lot_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: AlarmEntity) {
            statement.bindString(1, entity.lotId)
        }
    }

    /**
     * One compiled statement is reused; removeAlarm(lotId) acquires it and must release it
     * afterwards.
     */
    private val deleteByLotId = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM `alarm` WHERE `lot_id` = ?"
    }

    override fun alarmsQuery(): Flow<List<AlarmEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `alarm`", 0)
        // false means the query is not wrapped in a transaction; the flow reruns on changes to the
        // alarm table.
        return CoroutinesRoom.createFlow(database, false, arrayOf("alarm"), QueryCallable(query) { readAll(it) })
    }

    override fun alarm(lotId: String): Flow<AlarmEntity?> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `alarm` WHERE `lot_id` = ?", 1)
        query.bindString(1, lotId)
        // Emits null while no row has this lot_id.
        return CoroutinesRoom.createFlow(database, false, arrayOf("alarm"), QueryCallable(query) { readAll(it).firstOrNull() })
    }

    override suspend fun saveAlarm(alarm: AlarmEntity) {
        // true runs the callable in Room's transaction context.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(alarm)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun removeAlarm(alarm: AlarmEntity) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                deletionAdapter.handle(alarm)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun removeAlarm(lotId: String) {
        CoroutinesRoom.execute(database, true, Callable {
            // The statement is bound before the transaction and released in the outer finally,
            // even when the delete throws, so later calls can acquire it again.
            val statement = deleteByLotId.acquire()
            statement.bindString(1, lotId)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteByLotId.release(statement)
            }
        })
    }

    /** Runs the query on each emission; the query is released when the callable is collected. */
    private inner class QueryCallable<T>(
        private val query: RoomSQLiteQuery,
        private val read: (Cursor) -> T,
    ) : Callable<T> {
        override fun call(): T {
            // The cursor is closed even when read throws.
            val cursor = database.query(query, null)
            try {
                return read(cursor)
            } finally {
                cursor.close()
            }
        }

        protected fun finalize() {
            query.release()
        }
    }

    private fun readAll(cursor: Cursor): List<AlarmEntity> {
        // Columns are found by name, so the order of SELECT * does not matter; a missing column
        // throws.
        val lotId = getColumnIndexOrThrow(cursor, "lot_id")
        val erpId = getColumnIndexOrThrow(cursor, "erp_id")
        val expiryTime = getColumnIndexOrThrow(cursor, "expiry_time")
        val title = getColumnIndexOrThrow(cursor, "title")
        val url = getColumnIndexOrThrow(cursor, "url")
        val image = getColumnIndexOrThrow(cursor, "image")
        // Sized to the row count, so the list does not grow while rows are added.
        val alarms = ArrayList<AlarmEntity>(cursor.count)
        while (cursor.moveToNext()) {
            // expiry_time is read back as a Date from its milliseconds, and a NULL image gives a
            // null bitmap.
            alarms.add(
                AlarmEntity(
                    cursor.getString(lotId),
                    cursor.getString(erpId),
                    Date(cursor.getLong(expiryTime)),
                    cursor.getString(title),
                    cursor.getString(url),
                    toBitmap(if (cursor.isNull(image)) null else cursor.getBlob(image)),
                )
            )
        }
        return alarms
    }

    companion object {
        @JvmStatic
        fun toBytes(bitmap: Bitmap?): ByteArray? = bitmap?.let {
            // PNG is lossless, so the quality value of 100 does not change the bytes.
            ByteArrayOutputStream().use { out ->
                it.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.toByteArray()
            }
        }

        /**
         * decodeByteArray gives null for bytes it cannot decode, so a damaged blob yields an alarm
         * without an image.
         */
        @JvmStatic
        fun toBitmap(bytes: ByteArray?): Bitmap? = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }
}
