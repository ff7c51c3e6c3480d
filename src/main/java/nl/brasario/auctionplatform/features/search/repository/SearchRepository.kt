/*
 * Runs auction search and search suggestions against the remote service, casting it to
 * SearchApiService on each call and unwrapping each response's data field.
 */
package nl.brasario.auctionplatform.features.search.repository

import network.CategoriesApiServiceHolder
import local.SearchLocalDataSource
import app.auction2.Auction
import app.auction2.responseToSummary
import com.brasario.models.auction.category.api.CategoryDetailsResponse
import nl.brasario.auctionplatform.features.search.SearchApiService

class SearchRepository(
    private val localDataSource: SearchLocalDataSource,
    private val remoteSource: CategoriesApiServiceHolder
) {

    suspend fun getAuctions(text: String): List<Auction> {
        val response = (remoteSource.service as SearchApiService).getAuctions(text)
        // A missing body is treated as an error and throws, instead of yielding an empty result.
        val result = response.data as CategoryDetailsResponse?
            ?: throw IllegalStateException("API returned 2xx without data")
        return result.blocks.lots.map { it.responseToSummary() }
    }

    suspend fun getSuggestions(text: String): List<String> {
        // strip all leading dots
        val strippedText = text.replace("""^[.]+""".toRegex(), "")
        val result = (remoteSource.service as SearchApiService).getSuggestions(strippedText)
        // Unlike getAuctions, null data quietly becomes an empty list.
        return result.data ?: emptyList<String>()
    }
}
