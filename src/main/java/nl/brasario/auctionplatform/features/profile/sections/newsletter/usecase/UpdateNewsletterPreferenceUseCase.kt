/*
 * Sends a newsletter subscription change to the user repository and turns the outcome into a
 * nullable result. It returns the requested checked state on success, or null when the call fails
 * with an HTTP, JSON parsing or I/O error. HTTP and JSON failures also go to the crash reporter.
 */
package nl.brasario.auctionplatform.features.profile.sections.newsletter.usecase

import com.brasario.models.user.profile.api.MailSubscriptionId
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import javax.inject.Inject
import user.UserRepository
import retrofit2.HttpException
import timber.log.Timber

class UpdateNewsletterPreferenceUseCase @Inject constructor(
    private val repository: UserRepository,
    private val crashReporter: CrashReporter
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun update(newsletterId: MailSubscriptionId, userChecked: Boolean): Boolean? {
        // Only these three exception types are caught, and any other exception reaches the caller.
        return try {
            repository.updateMailSubscription(newsletterId, userChecked)
            userChecked
        } catch (e: HttpException) {
            Timber.e(e.message)
            crashReporter.report(e)
            null
        } catch (e: JsonDataException) {
            Timber.e(e.message)
            crashReporter.report(e)
            null
        } catch (e: IOException) {
            // Network failures are only logged, not reported as crashes
            Timber.e(e.message)
            null
        }
    }
}
