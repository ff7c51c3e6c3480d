/*
 * Builds and checks the database's SQLite schema for Room's open helper. createAllTables writes a
 * fresh file, dropAllTables clears it for a destructive rebuild, and onValidateSchema vets an
 * existing file. onCreate and onOpen hand each stage on to the database. COLUMNS drives both
 * dropping and validation.
 */
package schema

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl

/**
 * Creates, drops and checks the four tables of [HammerDatabase_Impl] at schema [version]. With
 * [foreignKeys] the connection enforces foreign keys once opened.
 */
class SchemaCallback(
    private val database: HammerDatabase_Impl,
    version: Int,
    private val foreignKeys: Boolean,
) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets a run on a file that already has some of these tables skip them
        // instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`lot_id` TEXT NOT NULL, `erp_id` TEXT NOT NULL, `expiry_time` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `image` BLOB, PRIMARY KEY(`lot_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent` (`erp_id` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`erp_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`search_term` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`search_term`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `auto_complete_history` (`place_id` TEXT NOT NULL, `city_name` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, PRIMARY KEY(`place_id`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // The four COLUMNS keys are the four tables created above, so each created table is
        // dropped here.
        for (table in COLUMNS.keys) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
        // This is called after the drops, so the database reacts only once no table is left.
        database.onTablesDropped(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.onCreated(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        if (foreignKeys) {
            db.execSQL("PRAGMA foreign_keys = ON")
        }
        database.onOpened(db)
    }

    /**
     * A table that is missing or lacks one of its columns makes the database invalid, naming the
     * table.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for ((table, columns) in COLUMNS) {
            val found = TableInfo.read(db, table).columns.keys
            // Only the presence of column names is checked; types, nullability, primary keys and
            // extra columns are not compared. For example, an alarm table with a TEXT expiry_time
            // would still pass.
            if (!found.containsAll(columns)) {
                return RoomOpenHelper.ValidationResult(false, "$table: expected columns $columns, found $found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        private val COLUMNS = mapOf(
            "alarm" to listOf("lot_id", "erp_id", "expiry_time", "title", "url", "image"),
            "recent" to listOf("erp_id", "last_modified"),
            "search_history" to listOf("search_term", "last_modified"),
            "auto_complete_history" to listOf("place_id", "city_name", "last_modified"),
        )
    }
}
