/*
 * Pairs an erpId string with a lastModified Date, compared by value as a data class.
 */
package recent

import java.util.Date

data class RecentEntity(
    val erpId: String,
    val lastModified: Date
)
