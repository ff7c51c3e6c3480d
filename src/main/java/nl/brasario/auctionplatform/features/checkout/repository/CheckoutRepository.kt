package nl.brasario.auctionplatform.features.checkout.repository

import nl.brasario.auctionplatform.features.checkout.CheckoutApiService

class CheckoutRepository(private val apiService: CheckoutApiService) {

    /**
     * A response without data throws IllegalStateException, which GetPaymentLinkUseCase does not
     * catch.
     */
    suspend fun getPaymentLink(orderId: String) =
        apiService
            .getPaymentLink(orderId)
            .data ?: throw IllegalStateException("Expected data is missing")
}
