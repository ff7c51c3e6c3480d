package com.brasario.datalayer.user.api

import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.common.api.HammerResponse
import com.brasario.models.user.api.CustomerSessionResponse
import com.brasario.models.user.api.DashboardResponse
import com.brasario.models.user.api.LoginRequest
import com.brasario.models.user.api.LoginResponse
import com.brasario.models.user.api.NewCodeRequest
import com.brasario.models.user.api.RegistrationRequest
import com.brasario.models.user.api.SendMagicLoginRequest
import com.brasario.models.user.api.SocialLoginRequest
import com.brasario.models.user.api.TokenLoginRequest
import com.brasario.models.user.api.UpdateAddressRequest
import com.brasario.models.user.api.VerifyPhoneRequest
import com.brasario.models.user.api.VerifyPhoneResponse
import com.brasario.models.user.profile.api.ProfileSettingsResponse
import com.brasario.models.user.profile.api.SendResetPasswordRequest
import com.brasario.models.user.profile.api.UpdateEmailResponse
import com.brasario.models.user.profile.api.UpdatePasswordRequest
import com.brasario.models.user.profile.api.UpdatePasswordWithTokenRequest
import com.brasario.models.user.profile.api.UpdatePhoneNumberRequest
import com.brasario.models.user.profile.api.UpdatePhoneNumberResponse
import com.brasario.models.user.profile.api.UpdateProfileRequest
import com.brasario.models.user.profile.api.UpdateSubscriptionRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The customer's session, login and account settings. The calls that log in answer a
 * LoginResponse, whose frontendSessionId is sent back as a cookie on later requests.
 */
interface UserApiService {

    /**
     * The logged-in customer of the session cookie; force asks the server not to answer from its
     * cache.
     */
    @GET("customer/session")
    suspend fun getSession(@Query("force") force: Boolean): HammerObjectResponse<CustomerSessionResponse>

    @POST("customer/register")
    suspend fun register(@Body request: RegistrationRequest): HammerObjectResponse<LoginResponse>

    @POST("customer/login")
    suspend fun login(@Body request: LoginRequest): HammerObjectResponse<LoginResponse>

    /**
     * Logs in with the verification token of a magic link.
     */
    @POST("customer/login/token")
    suspend fun login(@Body request: TokenLoginRequest): HammerObjectResponse<LoginResponse>

    @POST("customer/login/facebook")
    suspend fun loginWithFacebook(@Body request: SocialLoginRequest): HammerObjectResponse<LoginResponse>

    @POST("customer/login/google")
    suspend fun loginWithGoogle(@Body request: SocialLoginRequest): HammerObjectResponse<LoginResponse>

    /**
     * Mails a magic login link to the email or tokenized email in the request.
     */
    @POST("customer/sendMagicLoginLink")
    suspend fun requestMagicLoginLink(@Body request: SendMagicLoginRequest): HammerResponse

    @POST("customer/logout")
    suspend fun logout(): HammerResponse

    @POST("customer/sendResetPassword")
    suspend fun sendResetPassword(@Body request: SendResetPasswordRequest): HammerResponse

    /**
     * Sets a new password with the token of a reset mail; the answer logs the customer in.
     */
    @POST("customer/resetPassword")
    suspend fun updatePasswordWithToken(@Body request: UpdatePasswordWithTokenRequest): HammerObjectResponse<LoginResponse>

    @GET("customer/profileSettings")
    suspend fun getProfileSettings(): HammerObjectResponse<ProfileSettingsResponse>

    @POST("customer/updatePassword")
    suspend fun updatePassword(@Body request: UpdatePasswordRequest): HammerResponse

    /**
     * The new address stays unverified until the customer confirms it; the answer names it.
     */
    @POST("customer/updateEmail")
    suspend fun updateEmail(@Query("email") email: String): HammerObjectResponse<UpdateEmailResponse>

    @POST("customer/updateProfile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): HammerObjectResponse<ProfileSettingsResponse.Profile>

    @POST("customer/updateAddress")
    suspend fun updateAddress(@Body request: UpdateAddressRequest): HammerObjectResponse<ProfileSettingsResponse.Address>

    /**
     * subscriptionId is a PushSubscriptionId's id, e.g. "overbid".
     */
    @POST("customer/pushSubscriptions/{subscriptionId}")
    suspend fun subscribeToPush(@Path("subscriptionId") subscriptionId: String): HammerResponse

    @DELETE("customer/pushSubscriptions/{subscriptionId}")
    suspend fun unsubscribeFromPush(@Path("subscriptionId") subscriptionId: String): HammerResponse

    @POST("customer/updateSubscription")
    suspend fun updateSubscription(@Body request: UpdateSubscriptionRequest): HammerResponse

    @POST("customer/updatePhoneNumber")
    suspend fun updatePhoneNumber(@Body request: UpdatePhoneNumberRequest): HammerObjectResponse<UpdatePhoneNumberResponse>

    /**
     * Sends a verification code by text message to the phone number in the request.
     */
    @POST("customer/requestVerificationCode")
    suspend fun requestVerificationCode(@Body request: NewCodeRequest): HammerResponse

    @POST("customer/verifyPhone")
    suspend fun verifyPhone(@Body request: VerifyPhoneRequest): HammerObjectResponse<VerifyPhoneResponse>

    @GET("customer/dashboard")
    suspend fun getDashboard(): HammerObjectResponse<DashboardResponse>
}
