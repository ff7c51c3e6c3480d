package nl.brasario.auctionplatform.features.content.repository

import com.google.gson.internal.b_2
import nl.brasario.auctionplatform.features.content.ContentApiService
import nl.brasario.auctionplatform.features.content.model.DynamicContent

class ContentRepository(private val apiHolder: b_2) {
    suspend fun getPlayAndWinContent(): DynamicContent {
        // The holder's value is cast without a check, so any other type throws ClassCastException.
        val response = (apiHolder.b as ContentApiService).getContent("play and win")
        // A response without data throws IllegalStateException instead of yielding empty content.
        val data = response.data ?: error("Expected data was null")
        return DynamicContent(data.title, data.content)
    }
}
