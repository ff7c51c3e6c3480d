/*
 * Registers a new user through the repository and maps the outcome to RegisterSuccess or
 * RegisterError, tracking analytics on both paths. On success the registration screen is tracked,
 * and each handled failure tracks an ErrorEvent tagged Form_Registration. Exceptions other than
 * HTTP, I/O and JSON data errors propagate without any tracking.
 */
package nl.brasario.auctionplatform.features.user.usecase

import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import user.UserRepository
import app.holder3.TaggedHolder
import app.analytics.ErrorEvent
import timber.log.Timber
import result.RegisterError
import result.RegisterSuccess
import screens.RegistrationScreen
import tracking.Analytics
import retrofit2.HttpException
import java.io.IOException

class UserRegisterUseCase(
    val repository: UserRepository,
    val errorParser: TaggedHolder,
    val analytics: Analytics,
    val crashReporter: CrashReporter,
) {
    suspend fun registerUser(
        firstname: String,
        lastname: String,
        email: String,
        password: String,
        phoneNumber: String,
        isMarketing: Boolean,
        brasarioPlatform: String,
    ) =
        try {
            // brasarioPlatform is passed as the repository's token argument and isMarketing as the
            // newsletter subscription flag.
            repository.registerUser(
                firstName = firstname,
                lastName = lastname,
                email = email,
                password = password,
                phoneNumber = phoneNumber,
                newsletterSubscription = isMarketing,
                token = brasarioPlatform,
            )
            // Tracking only runs after registerUser returns, so a failed registration never
            // records the screen.
            analytics.track(RegistrationScreen)
            RegisterSuccess
        } catch (exception: HttpException) {
            val apiError = errorParser.parseErrorResponse(exception)
            // The first API error's message is returned in RegisterError and sent to analytics; it
            // is null when the body has no parsable errors.
            val errorMessage = apiError?.errors?.firstOrNull()?.message
            crashReporter.report(exception)
            analytics.track(ErrorEvent("Form_Registration", errorMessage))
            RegisterError(errorMessage = errorMessage)
        } catch (exception: IOException) {
            Timber.e(exception)
            analytics.track(ErrorEvent("Form_Registration", exception.message))
            RegisterError(errorMessage = null)
        } catch (exception: JsonDataException) {
            Timber.e(exception)
            crashReporter.report(exception)
            analytics.track(ErrorEvent("Form_Registration", exception.message))
            RegisterError(errorMessage = null)
        }
}
