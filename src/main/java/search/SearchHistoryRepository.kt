package search

import app.storage.SearchHistoryEntity
import java.util.Date
import searchhistory.SearchHistoryDao

/** Keeps the terms the user searched for; searching a term again moves it to the top. */
class SearchHistoryRepository(private val dao: SearchHistoryDao) {

    suspend fun insertIntoSearchHistory(query: String) = dao.insert(SearchHistoryEntity(query, Date()))
}
