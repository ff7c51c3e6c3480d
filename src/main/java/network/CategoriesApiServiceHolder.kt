package network

import nl.brasario.auctionplatform.features.categories.CategoriesApiService
import retrofit2.Retrofit

/**
 * Creates the categories service on first use, from the Retrofit instance of the current
 * endpoint.
 */
class CategoriesApiServiceHolder(private val retrofit: Retrofit) {

    val service: CategoriesApiService by lazy { retrofit.create(CategoriesApiService::class.java) }
}
