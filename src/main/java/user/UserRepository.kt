package user

import com.brasario.models.common.address.Address
import com.brasario.models.common.user.User
import com.brasario.models.user.SocialLoginFlow
import com.brasario.models.user.api.VerifyPhoneResponse
import com.brasario.models.user.profile.ProfileModel
import com.brasario.models.user.profile.api.MailSubscriptionId
import com.brasario.models.user.profile.api.PushSubscriptionId
import com.brasario.models.user.profile.personalinfo.PersonalInfo
import dashboard.DashboardSummary
import kotlinx.coroutines.flow.Flow

/**
 * The logged-in user, its session and its account settings. DefaultUserRepository keeps the
 * session and user in local storage and does the rest through the user API.
 */
interface UserRepository : accountscope.ReviewRepository {

    /**
     * The stored user, or null while logged out.
     */
    fun getUserFlow(): Flow<User?>

    fun isLoggedInFlow(): Flow<Boolean>

    suspend fun isUserLoggedIn(): Boolean

    /**
     * Null when logged out; otherwise the user from the server's session, which is also stored.
     */
    suspend fun getRefreshedUser(forceRefresh: Boolean): User?

    suspend fun registerUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        newsletterSubscription: Boolean,
        token: String,
    )

    suspend fun login(email: String, password: String, token: String)

    /**
     * Logs in with a magic link's verification token.
     */
    suspend fun login(token: String)

    suspend fun loginWithFacebook(accessToken: String): SocialLoginFlow

    suspend fun loginWithGoogle(idToken: String): SocialLoginFlow

    /**
     * Logs out and forgets the stored session and user.
     */
    override suspend fun clear()

    suspend fun sendResetPassword(email: String)

    suspend fun updatePasswordWithToken(newPassword: String, resetToken: String)

    suspend fun getUserProfile(): ProfileModel

    suspend fun updatePassword(currentPassword: String, newPassword: String)

    suspend fun updateEmail(newEmail: String): String

    suspend fun updatePersonalInfo(personalInfo: PersonalInfo): PersonalInfo

    suspend fun updateAddress(address: Address): Address

    suspend fun updatePushSubscription(pushSubscriptionId: PushSubscriptionId, enabled: Boolean)

    suspend fun updateMailSubscription(messageType: MailSubscriptionId, subscribed: Boolean)

    /**
     * Returns the number that was sent.
     */
    suspend fun updatePhoneNumber(phoneNumber: String, verificationRequired: Boolean): String

    suspend fun requestVerificationCode(phoneNumber: String)

    suspend fun verifyPhone(phoneNumber: String, code: Int): VerifyPhoneResponse

    suspend fun getDashboard(): DashboardSummary
}
