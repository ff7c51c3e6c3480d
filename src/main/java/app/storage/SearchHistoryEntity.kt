/*
 * Holds a search query with the time it was last modified.
 */
package app.storage

import java.util.Date

data class SearchHistoryEntity(
    val query: String,
    val lastModified: Date
)
