/*
 * Sends a tracking id to the API and drops any exception the call throws, so the caller always
 * gets Unit.
 */
package nl.brasario.auctionplatform.features.main.usecase

import nl.brasario.auctionplatform.features.main.model.api.TrackSelligentRequest
import nl.brasario.auctionplatform.features.main.repository.MainRepository

class TrackSelligentIdUseCase(
    val repository: MainRepository
) {
    suspend fun invoke(trackId: String) {
        runCatching {
            repository.api.trackSelligent(TrackSelligentRequest(trackId))
        }
    }
}
