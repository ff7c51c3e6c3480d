/*
 * Declares the Retrofit endpoints of the location backend: city autocomplete, a place name from
 * coordinates, and coordinates from a place id. All three are suspend calls returning a
 * HammerObjectResponse wrapper, whose data the repository unwraps.
 */
package nl.brasario.auctionplatform.features.locationdialog.repository

import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.others.location.api.AutoCompleteResponse
import com.brasario.models.others.location.api.LocationResponse
import com.brasario.models.others.location.api.PlaceNameResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationApiService {
    @GET("location/autoComplete")
    suspend fun getAutoCompleteCity(
        @Query("input") input: String,
        @Query("components") components: String
    ): HammerObjectResponse<AutoCompleteResponse>

    @GET("location/placeNameByGeoCode")
    suspend fun getPlaceNameByGeoCode(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): HammerObjectResponse<PlaceNameResponse>

    /**
     * The Kotlin parameter is called input, but it is sent as the placeId query parameter.
     */
    @GET("location/geoCodeByPlaceId")
    suspend fun getLocationByPlaceId(@Query("placeId") input: String): HammerObjectResponse<LocationResponse>
}
