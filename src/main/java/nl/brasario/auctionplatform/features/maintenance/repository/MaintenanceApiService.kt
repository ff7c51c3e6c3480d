/*
 * Retrofit declaration of a suspending GET health call whose body is ignored.
 */
package nl.brasario.auctionplatform.features.maintenance.repository

import retrofit2.http.GET

interface MaintenanceApiService {

    @GET("health")
    suspend fun getHealthCheck()
}
