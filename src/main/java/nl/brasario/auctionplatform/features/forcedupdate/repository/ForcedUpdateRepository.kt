/*
 * Asks the version-check endpoint whether the app must update; the API service is only created on
 * the first call, through the lazy holder.
 */
package nl.brasario.auctionplatform.features.forcedupdate.repository

import javax.inject.Inject
import nl.brasario.auctionplatform.features.forcedupdate.ForcedUpdateApiService

class ForcedUpdateRepository @Inject constructor(
    private val apiService: Lazy<ForcedUpdateApiService>
) {

    suspend fun requiresUpdate(): Boolean {
        val response = apiService.value.checkVersion()

        // A response without data throws IllegalStateException with this message.
        return checkNotNull(response.data) { "Expected data was null" }.updateRequired
    }
}
