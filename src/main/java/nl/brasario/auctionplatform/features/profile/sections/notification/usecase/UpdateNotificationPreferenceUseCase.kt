/*
 * Sends one push-subscription toggle to the user repository and turns the outcome into a nullable
 * result, logging failures rather than throwing them.
 */
package nl.brasario.auctionplatform.features.profile.sections.notification.usecase

import timber.log.Timber
import com.brasario.models.user.profile.api.PushSubscriptionId
import com.squareup.moshi.JsonDataException
import user.UserRepository
import retrofit2.HttpException
import crashreporting.CrashReporter
import java.io.IOException

class UpdateNotificationPreferenceUseCase(
    private val repository: UserRepository,
    private val crashReporter: CrashReporter,
) {

    /**
     * Returns the requested value on success and null after an HTTP, JSON or IO failure; any other
     * exception reaches the caller.
     */
    suspend fun updatePush(
        subscriptionId: PushSubscriptionId,
        enabled: Boolean,
    ): Boolean? {
        return try {
            repository.updatePushSubscription(subscriptionId, enabled)
            enabled
        } catch (throwable: HttpException) {
            Timber.e(throwable)
            crashReporter(throwable)
            null
        } catch (throwable: JsonDataException) {
            Timber.e(throwable)
            crashReporter(throwable)
            null
        } catch (throwable: IOException) {
            Timber.e(throwable)
            null
        }
    }
}
