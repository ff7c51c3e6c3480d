package nl.brasario.auctionplatform.features.forcedupdate.repository

import app.codec.ApiProvider
import javax.inject.Inject
import nl.brasario.auctionplatform.features.forcedupdate.ForcedUpdateApiService

internal class ForcedUpdateRepository @Inject constructor(
    private val apiService: ApiProvider
) {

    suspend fun requiresUpdate(): Boolean {
        val response = (apiService.service as ForcedUpdateApiService).checkVersion()

        // Null data throws IllegalStateException, which RequiresUpdateUseCase does not catch, so
        // callers see it.
        return checkNotNull(response.data) { "Expected data was null" }.updateRequired
    }
}
