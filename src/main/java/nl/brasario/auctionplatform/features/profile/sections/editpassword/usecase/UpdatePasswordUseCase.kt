/*
 * Asks the repository to change the password and maps the outcome to a Result2:
 * DefaultInstance.INSTANCE on success, ChangePasswordFailure otherwise. HTTP errors are logged,
 * reported and parsed into messages for each field. I/O errors are only logged. JSON data errors
 * are logged and reported. Any other exception propagates to the caller.
 */
package nl.brasario.auctionplatform.features.profile.sections.editpassword.usecase

import app.holder3.TaggedHolder
import app.util2.ChangePasswordFailure
import app.util2.Result2
import app.util2.DefaultInstance
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import timber.log.Timber
import user.UserRepository
import retrofit2.HttpException

class UpdatePasswordUseCase(
    private val repository: UserRepository,
    private val errorParser: TaggedHolder,
    private val crashReporter: CrashReporter
) {
    suspend fun update(
        oldPassword: String,
        newPassword: String
    ): Result2 {
        return try {
            repository.updatePassword(
                currentPassword = oldPassword,
                newPassword = newPassword
            )

            DefaultInstance.INSTANCE
        }
        catch (e: HttpException) {
            Timber.v(e)

            crashReporter(e)

            // If errors is null, both field messages are null; otherwise each message is looked up
            // by the request field names "currentPassword" and "newPassword".
            val errors = errorParser.parseErrorResponse(e)

            ChangePasswordFailure(errors?.findError("currentPassword")?.message,
                                  errors?.findError("newPassword")?.message)
        }
        catch (e: IOException) {
            // Connection failures are not sent to crashReporter and carry no field messages.
            Timber.v(e)

            ChangePasswordFailure(null, null)
        }
        catch (e: JsonDataException) {
            Timber.v(e)

            crashReporter(e)

            ChangePasswordFailure(null, null)
        }
    }
}
