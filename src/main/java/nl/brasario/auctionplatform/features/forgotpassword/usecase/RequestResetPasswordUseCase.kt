/*
 * Turns the repository's reset-password call into a Boolean: true when sendResetPassword returns
 * without throwing, false on HTTP, JSON-parsing or I/O failure. Any other exception still
 * propagates to the caller.
 */
package nl.brasario.auctionplatform.features.forgotpassword.usecase

import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import logging.Logger
import user.UserRepository
import retrofit2.HttpException

/*
 Send request to server to reset password
 */
class RequestResetPasswordUseCase(
    private val repository: UserRepository,
    private val crashReporter: CrashReporter,
) {

    suspend fun requestResetPassword(userName: String): Boolean {
        return try {
            repository.sendResetPassword(userName)
            true
        } catch (e: HttpException) {
            // Only HTTP and parsing failures go to the crash reporter.
            crashReporter.report(e)
            Logger.log("Failed forgot password exception")
            false
        } catch (e: JsonDataException) {
            crashReporter.report(e)
            Logger.log("Failed forgot password json parsing exception")
            false
        } catch (e: IOException) {
            // I/O failures are logged but not reported.
            Logger.log("Failed forgot password exception")
            false
        }
    }
}
