/*
 * Checks an email address with the account repository and turns the outcome into an
 * EmailCheckResult, so callers get Success or Error instead of an exception. HTTP and JSON-data
 * failures are logged and sent to the crash reporter, while I/O failures are only logged.
 */
package nl.brasario.auctionplatform.features.account.usecase

import com.brasario.models.user.api.CheckEmailRequest
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import logging.Log
import app.holder.ErrorMapper
import nl.brasario.auctionplatform.features.account.model.EmailResult
import nl.brasario.auctionplatform.features.account.repository.AccountRepository
import results.EmailCheckResult

class CheckEmailUseCase(
    private val repository: AccountRepository,
    private val errorParser: ErrorMapper,
    private val crashReporter: CrashReporter
) {
    suspend fun checkEmail(email: String): EmailCheckResult {
        // One fixed address returns a result that sends navigation to the test screen, without any
        // repository call.
        if (email == "testscreen@company.example") {
            return EmailCheckResult.Success(
                EmailResult(
                    mailAddress = email,
                    navigationDirection = EmailResult.Direction.TEST_SCREEN
                )
            )
        }
        return try {
            val response = repository.checkEmail(CheckEmailRequest(email))
            EmailCheckResult.Success(response)
        } catch (e: retrofit2.HttpException) {
            Log.e { e.toString() }
            crashReporter.report(e)
            // The error text is the message of the first entry in the parsed error body; a null
            // body or an empty error list gives Error(null).
            val errorResponse = errorParser.parseErrorResponse(e)
            val message = errorResponse?.errors?.firstOrNull()?.message
            EmailCheckResult.Error(message)
        } catch (e: JsonDataException) {
            Log.e { e.toString() }
            crashReporter.report(e)
            EmailCheckResult.Error(null)
        } catch (e: java.io.IOException) {
            // I/O failures are logged but not sent to the crash reporter.
            Log.e { e.toString() }
            EmailCheckResult.Error(null)
        }
    }
}
