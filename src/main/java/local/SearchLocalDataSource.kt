package local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import searchhistory.SearchHistoryDao

/**
 * The search terms the user entered before, kept in the app's database.
 */
class SearchLocalDataSource(private val dao: SearchHistoryDao) {

    /** The [limit] most recent terms, newest first. */
    fun getSearchHistory(limit: Int): Flow<List<String>> = flow {
        emit(dao.searchHistory().take(limit).map { it.query })
    }

    suspend fun deleteAll() = dao.deleteAll()
}
