/*
 * Builds the app's fixed web URLs from one endpoint and resolves the customer-service URL for
 * logged-in users through a use case.
 */
package nl.brasario.auctionplatform.routing

import nl.brasario.auctionplatform.features.customerservice.usecase.GetCustomerServiceLinkUseCase
import app.result.Result2

class HammerUrlProvider(
    endpoint: String,
    private val customerServiceUseCase: GetCustomerServiceLinkUseCase,
) {
    /**
     * Every URL below is computed once at construction by appending a path directly to the
     * endpoint, with no slash handling.
     */
    val baseUrl: String = endpoint
    val serviceUrl: String = "$baseUrl/service"
    val contactUrl: String = "$baseUrl/service/contact"
    val achievementsHowItWorksUrl: String = "$baseUrl/myauctions/achievements/how-it-works"
    val achievementsPlayAppUrl: String = "$baseUrl/myauctions/achievements/play-app"
    val privacyUrl: String = "$baseUrl/info/privacy"
    val termsUrl: String = "$baseUrl/info/terms"
    val cookieUrl: String = "$baseUrl/info/cookie"

    val playStoreUrl: String = "https://play.google.com/store/apps/details?id=${"com.example.auctionapp".replace(".test", "")}"

    /**
     * Calls the use case on every access; on an error the generic contact page is returned instead.
     */
    suspend fun loggedInServiceUrl(): String = customerServiceUseCase().let { result ->
        when (result) {
            // Error is matched as a value, not by type, and its content is not used.
            Result2.Error -> contactUrl
            is Result2.Success -> result.value
        }
    }
}
