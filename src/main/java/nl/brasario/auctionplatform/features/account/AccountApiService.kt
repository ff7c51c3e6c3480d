/*
 * Retrofit interface with two suspending POST calls that each send a JSON-style request body and
 * return a HammerObjectResponse wrapping the result: one checks an email address, the other
 * whether a phone number is in use.
 */
package nl.brasario.auctionplatform.features.account

import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.user.api.CheckEmailRequest
import com.brasario.models.user.api.CheckEmailResponse
import com.brasario.models.user.api.PhoneNumberInUseRequest
import com.brasario.models.user.api.PhoneNumberInUseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApiService {

    /**
     * A relative path, so Retrofit resolves it against the configured base URL.
     */
    @POST("customer/checkEmail")
    suspend fun checkEmail(@Body request: CheckEmailRequest): HammerObjectResponse<CheckEmailResponse>

    @POST("customer/checkPhoneNumber")
    suspend fun checkPhoneNumberInUse(@Body request: PhoneNumberInUseRequest): HammerObjectResponse<PhoneNumberInUseResponse>

}
