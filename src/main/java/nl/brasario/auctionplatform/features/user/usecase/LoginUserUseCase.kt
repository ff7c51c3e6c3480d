/*
 * Logs a user in through the repository and maps the outcome to LoginSuccess or to a LoginResult
 * carrying an optional message. HTTP failures are reported, and their parsed message is passed on.
 * Network failures only log a warning, and malformed JSON is reported and logged; both give a null
 * message.
 */
package nl.brasario.auctionplatform.features.user.usecase

import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import app.holder3.TaggedHolder
import logging.LogHolder
import loginresult.LoginResult
import loginresult.LoginSuccess
import retrofit2.HttpException
import user.UserRepository
import java.io.IOException

class LoginUserUseCase(
    private val repository: UserRepository,
    private val errorParserHolder: TaggedHolder,
    private val crashReporter: CrashReporter,
) {
    /**
     * Declared as Any, so callers tell LoginSuccess from LoginResult by type check; other
     * exception types propagate.
     */
    suspend operator fun invoke(email: String, password: String, deviceToken: String): Any {
        return try {
            repository.login(email, password, deviceToken)
            LoginSuccess
        } catch (exception: HttpException) {
            crashReporter.report(exception)
            // Only the first parsed error is used; a null parse, missing errors or an empty list
            // leave parsedError null.
            val parsedError = errorParserHolder.parseErrorResponse(exception)?.errors?.firstOrNull()

            // Both branches give the same value: a FELOGIN004 code or any other code yields
            // parsedError.message, and a null parsedError yields null.
            LoginResult(
                when (parsedError?.code) {
                    "FELOGIN004" -> {
                        parsedError.message
                    }
                    else -> {
                        parsedError?.message
                    }
                },
            )
        } catch (e: IOException) {
            LogHolder.logger.w()

            LoginResult(
                null,
            )
        } catch (e: JsonDataException) {
            crashReporter.report(e)
            LogHolder.logger.w()

            LoginResult(
                null,
            )
        }
    }
}
