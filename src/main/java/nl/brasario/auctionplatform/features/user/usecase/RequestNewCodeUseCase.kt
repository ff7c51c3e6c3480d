/*
 * Asks the repository to send a new verification code for an email and maps the outcome to
 * CodeRequestSuccess or CodeRequestError. Only HTTP errors carry a message, taken from the first
 * error in the parsed response. I/O, JSON and illegal-state failures give a null message, and
 * other exceptions propagate to the caller.
 */
package nl.brasario.auctionplatform.features.user.usecase

import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import user.UserRepository
import app.holder3.TaggedHolder
import timber.log.Timber
import result.CodeRequestError
import result.CodeRequestSuccess
import retrofit2.HttpException
import java.io.IOException

class RequestNewCodeUseCase(
    val repository: UserRepository,
    val errorParser: TaggedHolder,
    val crashReporter: CrashReporter,
) {
    suspend fun request(email: String) =
        try {
            repository.requestVerificationCode(email)
            CodeRequestSuccess
        } catch (exception: HttpException) {
            crashReporter.report(exception)
            val apiError = errorParser.parseErrorResponse(exception)
            CodeRequestError(errorMessage = apiError?.errors?.firstOrNull()?.message)
        } catch (exception: IOException) {
            Timber.e(exception)
            CodeRequestError(errorMessage = null)
        } catch (exception: JsonDataException) {
            crashReporter.report(exception)
            CodeRequestError(errorMessage = null)
        } catch (exception: IllegalStateException) {
            // Like the I/O case, this failure is only logged with Timber and is not sent to the
            // crash reporter.
            Timber.e(exception)
            CodeRequestError(errorMessage = null)
        }
}
