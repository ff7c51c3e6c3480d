// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.persistence

/**
 * A store of items in one table of [dbHelper]. The last three constructor arguments are kept but
 * change nothing in the stand-in.
 */
class b_2(
    private val dbHelper: c_2,
    val tableName: String,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
) {

    /** Stores [item]; an equal item stored before is replaced. */
    fun c(item: Any) {
        val rows = dbHelper.table(tableName)
        synchronized(rows) {
            rows.remove(item)
            rows.add(item)
        }
    }
}
