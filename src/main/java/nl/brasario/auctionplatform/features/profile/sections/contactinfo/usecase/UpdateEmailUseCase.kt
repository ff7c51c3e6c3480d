/*
 * Sends a new email address through the user repository and folds each outcome into EmailSuccess
 * or EmailFailure, so callers never see IOException or HttpException. Network errors are only
 * logged and carry no message; HTTP errors are also reported and carry the first server error's
 * message, if any.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase

import timber.log.Timber
import app.holder.ErrorMapper
import user.UserRepository
import retrofit2.HttpException
import crashreporting.CrashReporter
import verification.EmailFailure
import verification.EmailSuccess
import java.io.IOException

class UpdateEmailUseCase(
    private val repository: UserRepository,
    private val errorParser: ErrorMapper,
    private val crashReporter: CrashReporter
) {

    suspend fun update(email: String) = try {
        EmailSuccess(repository.updateEmail(email))
    } catch (error: IOException) {
        Timber.e(error)
        EmailFailure(null)
    } catch (error: HttpException) {
        Timber.e(error)
        crashReporter.report(error)
        val errorResult = errorParser
            .parseErrorResponse(error)
            ?.errors
            ?.firstOrNull()
        EmailFailure(errorResult?.message)
    }
}
