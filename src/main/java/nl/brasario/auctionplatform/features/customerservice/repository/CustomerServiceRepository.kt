/*
 * Fetches the customer service link, creating the API service only on first use through Lazy, and
 * throws IllegalStateException when the response data is null.
 */
package nl.brasario.auctionplatform.features.customerservice.repository

import nl.brasario.auctionplatform.features.customerservice.CustomerServiceApiService

class CustomerServiceRepository(
    private val apiServiceHolder: Lazy<CustomerServiceApiService>
) {
    suspend fun getCustomerServiceLink(): String {
        val apiResponse = apiServiceHolder.value.getCustomerServiceLink()
        return apiResponse.data
            ?: throw IllegalStateException("Expected data is missing")
    }
}
