/*
 * Sends a magic login link request through the user API service and turns the outcome into a
 * ProgressIdle result. Both request methods build a SendMagicLoginRequest with just one of its two
 * fields set. They call the API through the repository's remote data source, then hand any
 * exception to mapError after reporting it.
 */
package nl.brasario.auctionplatform.features.user.usecase

import com.brasario.datalayer.user.repository.DefaultUserRepository
import com.brasario.models.user.api.SendMagicLoginRequest
import crashreporting.CrashReporter
import user.UserRepository
import app.holder3.TaggedHolder
import timber.log.Timber
import result.MagicLinkSent
import result.ProgressIdle
import result.TooManyAttempts
import result.UnknownError
import retrofit2.HttpException
import java.io.IOException

/**
 * Requests a magic login link, either for an email address or for a tokenized email.
 *
 * Failures are reported to the crash reporter and mapped to an error result;
 * exceptions other than HTTP and I/O errors are rethrown.
 */
class RequestMagicLoginLinkUseCase(
    val repository: UserRepository,
    val errorParser: TaggedHolder,
    val crashReporter: CrashReporter,
) {
    suspend fun request(email: String): ProgressIdle {
        return try {
            val request = SendMagicLoginRequest(
                email = email
            )
            val core = repository as DefaultUserRepository
            core.remoteDataSource.userApiService.requestMagicLoginLink(request)
            MagicLinkSent
        } catch (exception: Exception) {
            // Reporting happens before mapping, so exceptions that mapError rethrows are still
            // sent to the crash reporter.
            crashReporter.report(exception)
            mapError(exception)
        }
    }

    /**
     * Same flow as request, but the request carries only tokenizedEmail instead of email.
     */
    suspend fun requestWithTokenizedEmail(tokenizedEmail: String): ProgressIdle {
        return try {
            val request = SendMagicLoginRequest(
                tokenizedEmail = tokenizedEmail
            )
            val core = repository as DefaultUserRepository
            core.remoteDataSource.userApiService.requestMagicLoginLink(request)
            MagicLinkSent
        } catch (exception: Exception) {
            crashReporter.report(exception)
            mapError(exception)
        }
    }

    /**
     * An HTTP error whose parsed body lists any error with code TooManyMagicLoginAttempts yields
     * TooManyAttempts, while other HTTP errors and I/O errors yield UnknownError.
     */
    fun mapError(exception: Exception): ProgressIdle {
        return when (exception) {
            is HttpException -> {
                Timber.d(exception)
                val apiError = errorParser.parseErrorResponse(exception)
                // If the error body does not parse to an error object, the list is empty and the
                // result falls through to UnknownError.
                val errors = apiError?.errors ?: emptyList()
                val isTooManyAttempts = errors.any {
                    it.code == "TooManyMagicLoginAttempts"
                }

                when {
                    isTooManyAttempts -> TooManyAttempts
                    else -> UnknownError
                }
            }
            is IOException -> {
                Timber.d(exception)
                UnknownError
            }
            else -> throw exception
        }
    }
}
