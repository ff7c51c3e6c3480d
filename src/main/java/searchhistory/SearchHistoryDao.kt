package searchhistory

import app.storage.SearchHistoryEntity

/**
 * The terms the user searched for, one row per term in the search_history table.
 */
interface SearchHistoryDao {
    /** Searching a term again replaces its row with the new time. */
    suspend fun insert(entry: SearchHistoryEntity)

    /** The newest searches first. */
    suspend fun searchHistory(): List<SearchHistoryEntity>

    suspend fun deleteAll()
}
