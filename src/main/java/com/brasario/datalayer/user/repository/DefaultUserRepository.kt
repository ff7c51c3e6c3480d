/*
 * Implements UserRepository by pairing calls to the remote user API with a local store that holds
 * a session token and the current User. Every login-style call sends its request and then hands
 * the response to storeUserData, which writes the session id and the mapped user. The logged-in
 * state is derived only from both stored values being non-null, and clear empties both whether or
 * not the remote logout succeeds. Profile and personal-info calls also copy the returned first and
 * last name into the stored user. Methods that need a customer id read it from the stored user and
 * throw when none is stored.
 */
package com.brasario.datalayer.user.repository

import com.brasario.datalayer.user.repository.datasource.UserLocalDataSourceImpl
import com.brasario.models.common.address.Address
import com.brasario.models.common.user.User
import com.brasario.models.user.SocialLoginFlow
import com.brasario.models.user.api.LoginRequest
import com.brasario.models.user.api.LoginResponse
import com.brasario.models.user.api.NewCodeRequest
import com.brasario.models.user.api.RegistrationRequest
import com.brasario.models.user.api.SocialLoginRequest
import com.brasario.models.user.api.TokenLoginRequest
import com.brasario.models.user.api.UpdateAddressRequest
import com.brasario.models.user.api.VerifyPhoneRequest
import com.brasario.models.user.api.VerifyPhoneResponse
import com.brasario.models.user.profile.AnonymousProfile
import com.brasario.models.user.profile.Gender
import com.brasario.models.user.profile.NewsletterSubscriptions
import com.brasario.models.user.profile.UserProfile
import com.brasario.models.user.profile.api.MailSubscriptionId
import com.brasario.models.user.profile.api.PushSubscriptionId
import com.brasario.models.user.profile.api.SendResetPasswordRequest
import com.brasario.models.user.profile.api.UpdatePasswordRequest
import com.brasario.models.user.profile.api.UpdatePasswordWithTokenRequest
import com.brasario.models.user.profile.api.UpdatePhoneNumberRequest
import com.brasario.models.user.profile.api.UpdateProfileRequest
import com.brasario.models.user.profile.api.UpdateSubscriptionRequest
import com.brasario.models.user.profile.api.toAddress
import com.brasario.models.user.profile.personalinfo.PersonalInfo
import dashboard.DashboardSummary
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber
import com.brasario.models.user.profile.ProfileModel
import profile.PushSubscriptionMapper
import remote.UserRemoteDataSource
import user.UserRepository
import app.usermapping.toUser

/**
 * Keeps no state of its own: all persisted state lives in localDataSource.storage, read through
 * flows and written with setSession and setUser.
 */
class DefaultUserRepository(
    val remoteDataSource: UserRemoteDataSource,
    val localDataSource: UserLocalDataSourceImpl,
) : UserRepository {

    /**
     * Reads the locally stored user rather than fetching from the server, so it changes only when
     * this repository writes to storage.
     */
    override fun getUserFlow() = localDataSource.storage.userFlow()

    /**
     * The session id of the last login, which requests carry as the frontendSessionId cookie.
     */
    val frontendSessionId = localDataSource.storage.dataStore.data.map { it.sessionToken }

    /**
     * Emits true only while both a session token and a user are stored. After storeUserData it is
     * true, and after clear it is false. combine emits nothing until both source flows have
     * emitted at least once.
     */
    override fun isLoggedInFlow() =
        combine(
            frontendSessionId,
            localDataSource.storage.userFlow(),
        ) { session, user -> session != null && user != null }

    override suspend fun isUserLoggedIn(): Boolean {
        // Takes just the current combined value and falls back to false if the flow completes
        // without emitting.
        return isLoggedInFlow().firstOrNull() ?: false
    }

    override suspend fun getRefreshedUser(force: Boolean): User? {
        // When no session or no user is stored, returns null without calling the server.
        if (!isUserLoggedIn()) return null

        // force is passed straight to getSession. A null payload returns null and leaves the
        // previously stored user in place.
        val user = remoteDataSource.userApiService.getSession(force).data?.toUser() ?: return null
        localDataSource.storage.setUser(user)
        return user
    }

    override suspend fun registerUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        newsletterSubscription: Boolean,
        token: String,
    ) {
        // The let block returns Unit, which is non-null, so the elvis branch fires only when data
        // is null. In that case error throws IllegalStateException and nothing is stored.
        remoteDataSource.userApiService.register(
            RegistrationRequest(email, password, firstName, lastName, phoneNumber, newsletterSubscription, token)
        )
            .data
            ?.let { loginResponse ->
                storeUserData(loginResponse)
            }
            ?: error("Request succeeded but data is null")
    }

    override suspend fun login(email: String, password: String, token: String) {
        // Same store-or-throw pattern as registerUser, with a LoginRequest carrying email,
        // password and token.
        remoteDataSource.userApiService.login(LoginRequest(email, password, token))
            .data
            ?.let { loginResponse ->
                storeUserData(loginResponse)
            }
            ?: error("Request succeeded but data is null")
    }

    /**
     * The user data is stored before the SocialLoginFlow is returned, so callers see the logged-in
     * state already set.
     */
    override suspend fun loginWithFacebook(accessToken: String): SocialLoginFlow {
        // error throws before anything is stored, so a null payload leaves the existing session
        // and user untouched.
        val loginResponse =
            remoteDataSource.userApiService.loginWithFacebook(SocialLoginRequest(accessToken)).data
                ?: error("Request succeeded but data is null")

        storeUserData(loginResponse)
        return loginResponse.usedFlow
    }

    /**
     * Same sequence as loginWithFacebook, with the Google id token sent in the same
     * SocialLoginRequest type.
     */
    override suspend fun loginWithGoogle(idToken: String): SocialLoginFlow {
        val loginResponse =
            remoteDataSource.userApiService.loginWithGoogle(SocialLoginRequest(idToken)).data
                ?: error("Request succeeded but data is null")

        storeUserData(loginResponse)
        return loginResponse.usedFlow
    }

    override suspend fun login(token: String) {
        // This overload sends only a token, wrapped in a TokenLoginRequest, and stores the result
        // exactly as the email login does.
        remoteDataSource.userApiService.login(TokenLoginRequest(token))
            .data
            ?.let { loginResponse ->
                storeUserData(loginResponse)
            }
            ?: error("Request succeeded but data is null")
    }

    override suspend fun clear() {
        // Remote logout failures are logged at verbose level and swallowed, so the local clearing
        // below still runs when the server call throws.
        runCatching { remoteDataSource.userApiService.logout() }
            .onFailure { Timber.v(it) }

        localDataSource.storage.apply {
            // Clearing either value is enough to make isLoggedInFlow emit false; both are cleared
            // so no stale user remains for getUserFlow.
            setSession(null)
            setUser(null)
        }
    }

    override suspend fun sendResetPassword(email: String) {
        // The response is not inspected, so this returns normally whenever the call itself does
        // not throw.
        remoteDataSource.userApiService.sendResetPassword(SendResetPasswordRequest(email))
    }

    override suspend fun updatePasswordWithToken(
        newPassword: String,
        resetToken: String,
    ) {
        // A successful reset returns a login response, so the user ends up logged in with the
        // session the server issued for the new password.
        remoteDataSource.userApiService.updatePasswordWithToken(UpdatePasswordWithTokenRequest(newPassword, resetToken))
            .data
            ?.let { loginResponse ->
                storeUserData(loginResponse)
            }
            ?: error("Expected data was null")
    }

    override suspend fun getUserProfile(): ProfileModel {
        val settings = remoteDataSource.userApiService.getProfileSettings().data
            ?: error("Request succeeded but data is null")

        val profile = settings.profile
        val contactDetails = settings.contactDetails
        val address = settings.address
        val subscriptions = settings.subscriptions
        // A complete profile needs all sections; otherwise only push settings are known
        val model: ProfileModel =
            if (profile != null && contactDetails != null && address != null && subscriptions != null) {
                // Only the exact strings MALE and FEMALE map to a Gender. Any other value,
                // including a different case, becomes null.
                val gender = if (profile.gender == "MALE") {
                    Gender.MALE
                } else if (profile.gender == "FEMALE") {
                    Gender.FEMALE
                } else {
                    null
                }
                // Each flag is true only when the first entry with the matching messageType lists
                // MAIL among its channels. A missing list, a missing entry or a null channel list
                // yields false. Overbid comes from the system list and the other four from
                // newsletter. For example, a newsletter entry for WEEKLY with channels containing
                // MAIL and no DAILY entry gives weekly true and daily false.
                val overbid = subscriptions.system
                    ?.firstOrNull { it.messageType == MailSubscriptionId.OVERBID.id }
                    ?.subscribedChannels?.contains("MAIL") ?: false
                val weekly = subscriptions.newsletter
                    ?.firstOrNull { it.messageType == MailSubscriptionId.WEEKLY.id }
                    ?.subscribedChannels?.contains("MAIL") ?: false
                val daily = subscriptions.newsletter
                    ?.firstOrNull { it.messageType == MailSubscriptionId.DAILY.id }
                    ?.subscribedChannels?.contains("MAIL") ?: false
                val survey = subscriptions.newsletter
                    ?.firstOrNull { it.messageType == MailSubscriptionId.SURVEY.id }
                    ?.subscribedChannels?.contains("MAIL") ?: false
                val periodic = subscriptions.newsletter
                    ?.firstOrNull { it.messageType == MailSubscriptionId.PERIODIC.id }
                    ?.subscribedChannels?.contains("MAIL") ?: false
                // Arguments are positional, so their order must follow the UserProfile
                // constructor.
                UserProfile(
                    profile.firstName,
                    profile.lastName,
                    gender,
                    profile.dateOfBirth,
                    contactDetails.email,
                    contactDetails.phoneNumber,
                    address.toAddress(),
                    NewsletterSubscriptions(overbid, weekly, daily, survey, periodic),
                    PushSubscriptionMapper.map(settings),
                )
            } else {
                // Push settings are still mapped from the same response when any profile section
                // is missing.
                AnonymousProfile(PushSubscriptionMapper.map(settings))
            }

        return model.also { profileModel ->
            if (profileModel is UserProfile) {
                // Only a full UserProfile refreshes the stored user's names; an AnonymousProfile
                // leaves storage unchanged.
                localDataSource.updateUser { user ->
                    user.copy(firstName = profileModel.firstName, lastName = profileModel.lastName)
                }
            }
        }
    }

    override suspend fun updatePassword(currentPassword: String, newPassword: String) {
        // No response data is read, so success means only that the call did not throw.
        remoteDataSource.userApiService.updatePassword(UpdatePasswordRequest(currentPassword, newPassword))
    }

    /**
     * Returns the server's emailUnverified value: the new address that still awaits verification.
     */
    override suspend fun updateEmail(newEmail: String): String {
        val emailResponse = remoteDataSource.userApiService.updateEmail(newEmail).data
            ?: error("Expected data was null")

        return emailResponse.emailUnverified
    }

    override suspend fun updatePersonalInfo(personalInfo: PersonalInfo): PersonalInfo {
        val request = UpdateProfileRequest(
            personalInfo.firstName,
            personalInfo.lastName,
            personalInfo.gender,
            personalInfo.birthDate,
        )
        // Stored names come from the server's response rather than the submitted personalInfo, so
        // the stored user matches what the server returned.
        val profile = remoteDataSource.userApiService.updateProfile(request).data
            ?: error("Expected data was null")

        localDataSource.updateUser { user ->
            user.copy(firstName = profile.firstName, lastName = profile.lastName)
        }
        // Uses the same string-to-Gender mapping as getUserProfile.
        val gender = if (profile.gender == "MALE") {
            Gender.MALE
        } else if (profile.gender == "FEMALE") {
            Gender.FEMALE
        } else {
            null
        }
        return PersonalInfo(profile.firstName, profile.lastName, gender, profile.dateOfBirth)
    }

    override suspend fun updateAddress(address: Address): Address {
        // The country is sent as its code. The returned value is the server's address converted
        // through toAddress, and the stored user is not touched.
        val request = UpdateAddressRequest(
            address.streetName,
            address.houseNr,
            address.city,
            address.postalCode,
            address.country.code,
        )
        val updatedAddress = remoteDataSource.userApiService.updateAddress(request).data
            ?: error("Expected data was null")

        return updatedAddress.toAddress()
    }

    override suspend fun updatePushSubscription(
        pushSubscriptionId: PushSubscriptionId,
        enabled: Boolean,
    ) {
        // enabled selects between two separate endpoints, both keyed by the subscription's id.
        if (enabled) {
            remoteDataSource.userApiService.subscribeToPush(pushSubscriptionId.id)
        } else {
            remoteDataSource.userApiService.unsubscribeFromPush(pushSubscriptionId.id)
        }
    }

    override suspend fun updateMailSubscription(
        messageType: MailSubscriptionId,
        subscribed: Boolean,
    ) {
        // The message type and flag are sent together in one request for both subscribing and
        // unsubscribing.
        remoteDataSource.userApiService.updateSubscription(UpdateSubscriptionRequest(messageType, subscribed))
    }

    override suspend fun updatePhoneNumber(phoneNumber: String, verificationRequired: Boolean): String {
        // The flag is inverted: verificationRequired true sends false as the request's second
        // field. The response data is only checked for null, and the method then returns the input
        // phone number rather than anything from the response.
        remoteDataSource.userApiService.updatePhoneNumber(UpdatePhoneNumberRequest(phoneNumber, !verificationRequired))
            .data ?: error("Expected data was null")

        return phoneNumber
    }

    override suspend fun requestVerificationCode(phoneNumber: String) {
        // The customer id comes from the stored user. With no user stored, this throws before any
        // network call.
        val user = getUserFlow().firstOrNull()
            ?: error("User is not logged in yet")

        remoteDataSource.userApiService.requestVerificationCode(NewCodeRequest(user.customerId, phoneNumber))
    }

    override suspend fun verifyPhone(phoneNumber: String, code: Int): VerifyPhoneResponse {
        val user = getUserFlow().firstOrNull()
            ?: error("User is not logged in yet")

        // The code is sent as an Int together with the stored customer id and the phone number.
        return remoteDataSource.userApiService.verifyPhone(VerifyPhoneRequest(user.customerId, phoneNumber, code)).data
            ?: error("Expected data is null")
    }

    override suspend fun getDashboard(): DashboardSummary {
        // Only the stored user is checked here. Without one, an all-zero summary with no lot ids
        // is returned and the server is not called.
        getUserFlow().first()
            ?: return DashboardSummary(0, emptyList<String>(), false, 0, 0)

        val data = remoteDataSource.userApiService.getDashboard().data
            ?: error("Missing data")

        // overbid is true when at least one overbid lot id is present. The unread and unseen
        // counts are set to 0 here regardless of the response.
        return data.dashboard.run {
            DashboardSummary(
                unsettledOrdersCount = ordersToPay,
                activeLotIds = activeLotIds,
                overbid = overbidLotIds.isNotEmpty(),
                unreadMessagesCount = 0,
                unseenNotificationsCount = 0,
            )
        }
    }

    suspend fun storeUserData(loginResponse: LoginResponse) {
        // The session is written before the user, so isLoggedInFlow turns true only once setUser
        // has also completed.
        localDataSource.storage.setSession(loginResponse.frontendSessionId)
        loginResponse.userSession.toUser().also { user ->
            localDataSource.storage.setUser(user)
        }
    }
}
