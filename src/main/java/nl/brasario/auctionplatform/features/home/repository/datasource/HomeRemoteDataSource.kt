package nl.brasario.auctionplatform.features.home.repository.datasource

import nl.brasario.auctionplatform.features.home.HomeApiService

class HomeRemoteDataSource(private val apiService: HomeApiService, private val enabled: Boolean) {
    /**
     * Returns just the response items; API errors reach the caller uncaught.
     */
    suspend fun getContinueBidding() = apiService.getContinueBidding().items
}
