/*
 * Loads the play-and-win site content through the lazily created API service and maps its title
 * and content into DynamicContent.
 */
package nl.brasario.auctionplatform.features.content.repository

import nl.brasario.auctionplatform.features.content.ContentApiService
import nl.brasario.auctionplatform.features.content.model.DynamicContent

class ContentRepository(private val apiService: Lazy<ContentApiService>) {
    suspend fun getPlayAndWinContent(): DynamicContent {
        val response = apiService.value.getContent("play and win")
        // A null data field throws IllegalStateException rather than producing empty content.
        val data = response.data ?: error("Expected data was null")
        return DynamicContent(data.title, data.content)
    }
}
