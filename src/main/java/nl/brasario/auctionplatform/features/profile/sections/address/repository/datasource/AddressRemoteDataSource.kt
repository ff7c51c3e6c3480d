/*
 * Unwraps the data payload of the postal-code lookup, turning a missing payload into an
 * IllegalStateException.
 */
package nl.brasario.auctionplatform.features.profile.sections.address.repository.datasource

import com.brasario.models.user.profile.address.api.PostalCodeInfoResponse
import nl.brasario.auctionplatform.features.profile.sections.address.AddressApiService

class AddressRemoteDataSource(val service: AddressApiService) {

    suspend fun getInfoFromPostalCode(
        postalCode: String,
        houseNumber: String
    ): PostalCodeInfoResponse {
        // Errors thrown by the service call itself are not caught here and reach the caller.
        return service.getInfoFromPostalCode(postalCode, houseNumber).data
            ?: throw IllegalStateException("Expected data was null!")
    }
}
