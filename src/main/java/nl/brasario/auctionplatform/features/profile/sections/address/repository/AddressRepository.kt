/*
 * Maps address API results to app models: postal-code lookups pass through the remote data source,
 * while countries are read directly from its service.
 */
package nl.brasario.auctionplatform.features.profile.sections.address.repository

import com.brasario.models.common.address.Country
import nl.brasario.auctionplatform.features.profile.sections.address.model.StreetAndCity
import nl.brasario.auctionplatform.features.profile.sections.address.repository.datasource.AddressRemoteDataSource

class AddressRepository(private val dataSource: AddressRemoteDataSource) {

    suspend fun getInfoFromPostalCode(postalCode: String, houseNumber: String): StreetAndCity {
        val response = dataSource.getInfoFromPostalCode(postalCode, houseNumber)

        return StreetAndCity(
            response.street,
            response.city
        )
    }

    /**
     * A null data field throws IllegalStateException; an empty list maps to an empty result.
     */
    suspend fun getSupportedCountries(): List<Country> =
        dataSource.service.getCountries().data?.map {
            Country(it.name, it.code, it.iso2)
        } ?: throw IllegalStateException("Expected data was null")
}
