/*
 * Sets a new password with a reset token through the repository and turns the outcome into a
 * PasswordUpdateResult instead of throwing. HTTP and JSON-parsing errors are logged and sent to
 * the crash reporter, I/O errors are only logged, and all three yield Failure. Any other exception
 * reaches the caller.
 */
package nl.brasario.auctionplatform.features.resetpassword.usecase

import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import logging.LogHolder
import password.PasswordUpdateResult
import user.UserRepository
import retrofit2.HttpException

class UpdatePasswordWithTokenUseCase(
    private val repository: UserRepository,
    private val crashReporter: CrashReporter
) {
    /**
     * Returns Success as soon as the repository call returns without throwing; nothing in this
     * method logs the user in.
     */
    suspend fun updateAndLogin(token: String, password: String): PasswordUpdateResult {
        return try {
            repository.updatePasswordWithToken(newPassword = password, resetToken = token)
            PasswordUpdateResult.Success
        } catch (exception: HttpException) {
            LogHolder.logger.v()
            crashReporter.report(exception)
            PasswordUpdateResult.Failure
        } catch (exception: JsonDataException) {
            LogHolder.logger.v()
            crashReporter.report(exception)
            PasswordUpdateResult.Failure
        } catch (exception: IOException) {
            LogHolder.logger.v()
            PasswordUpdateResult.Failure
        }
    }
}
