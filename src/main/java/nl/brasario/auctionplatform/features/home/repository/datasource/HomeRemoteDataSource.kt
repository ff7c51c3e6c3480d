/*
 * Fetches the continue-bidding response from the home API and returns only its data payload.
 */
package nl.brasario.auctionplatform.features.home.repository.datasource

import nl.brasario.auctionplatform.features.home.HomeApiService

class HomeRemoteDataSource(val api: HomeApiService, val isTablet: Boolean) {
    suspend fun getContinueBidding() = api.getContinueBidding().data
}
