package common

import androidx.room.RoomDatabase

/**
 * Inserts the rows of a data access object into its database; kind 1 replaces a row with the same
 * key.
 */
class InsertionAdapter(val owner: Any, val database: RoomDatabase, val kind: Int) {
    val conflictClause: String get() = if (kind == 1) "OR REPLACE" else "OR ABORT"
}
