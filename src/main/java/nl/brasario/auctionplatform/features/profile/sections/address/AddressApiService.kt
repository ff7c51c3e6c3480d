/*
 * Declares suspending Retrofit calls that fetch the country list and look up address info from a
 * postal code and house number.
 */
package nl.brasario.auctionplatform.features.profile.sections.address

import com.brasario.models.common.api.HammerListResponse
import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.user.profile.address.api.PostalCodeInfoResponse
import com.brasario.models.user.profile.api.Country
import retrofit2.http.GET
import retrofit2.http.Query

interface AddressApiService {

    /**
     * Get the list of countries
     */
    @GET("system/countries")
    suspend fun getCountries(): HammerListResponse<Country>

    /**
     * Both values go out as query parameters of a GET, and the house number is sent as text rather
     * than as a number.
     */
    @GET("postalcode/getNLAddress")
    suspend fun getInfoFromPostalCode(@Query("postalCode") postalCode: String, @Query("houseNumber") houseNumber: String): HammerObjectResponse<PostalCodeInfoResponse>

}
