/*
 * Verifies a phone number with a code through the user repository, turns the response into a
 * VerifyPhoneResult, records one analytics event for it and wraps it in Success. HTTP, I/O and
 * JSON parsing exceptions are logged, sent to the crash reporter, tracked as an error event and
 * returned as Failure. Only the HTTP case carries a server message.
 */
package nl.brasario.auctionplatform.features.phoneverify.usecase

import android.content.Context
import app.analytics.ErrorEvent
import app.analytics.UserRegisterEvent
import timber.log.Timber
import crashreporting.CrashReporter
import user.UserRepository
import app.holder3.TaggedHolder
import tracking.Analytics
import outcome.Failure
import outcome.Outcome
import outcome.Success
import com.squareup.moshi.JsonDataException
import nl.brasario.auctionplatform.R
import retrofit2.HttpException
import java.io.IOException

class VerifyPhoneUseCase(
    private val userRepository: UserRepository,
    private val errorParser: TaggedHolder,
    private val analytics: Analytics,
    private val context: Context,
    private val crashReporter: CrashReporter
) {
    /**
     * Each result maps to exactly one event. Success counts as a registration, and every other
     * result logs an error event with a localized message. The `when` is exhaustive, so a new enum
     * value will not compile until it is mapped here.
     */
    private fun trackResult(result: VerifyPhoneResult) {
        val event = when (result) {
            VerifyPhoneResult.SUCCESS -> UserRegisterEvent.INSTANCE
            VerifyPhoneResult.FAIL ->ErrorEvent("Form_PhoneVerification", context.getString(R.string.phoneverify_error_wrong_code))
            VerifyPhoneResult.SHOW_RESEND_MESSAGE ->ErrorEvent("Form_PhoneVerification", context.getString(R.string.phoneverify_error_no_code_received))

            VerifyPhoneResult.BLOCKED ->ErrorEvent("Form_PhoneVerification", context.getString(R.string.PHONEVERIFICATION_E_ERROR))
        }

        analytics.track(event)
    }

    suspend fun verify(phoneNumber: String, verificationCode: Int): Outcome {
        return try {
            val response = userRepository.verifyPhone(phoneNumber, verificationCode)

            // The order of the branches sets priority. A blocked response wins over a resend
            // request, which wins over the result flag. For example, isBlocked=true with
            // result=true still yields BLOCKED.
            val result = when {

                response.isBlocked -> VerifyPhoneResult.BLOCKED

                response.resendMessage -> VerifyPhoneResult.SHOW_RESEND_MESSAGE

                response.result -> {
                    // A failed user refresh does not fail the verification
                    runCatching { userRepository.getRefreshedUser(true) }
                    VerifyPhoneResult.SUCCESS
                }

                else -> VerifyPhoneResult.FAIL
            }

            // This runs only when no exception was thrown. The catch branches track their own
            // error events instead, so each call tracks exactly one event.
            trackResult(result)

            Success(result)
        } catch (e: HttpException) {
            Timber.e(e)
            crashReporter.report(e)
            // The message comes from the first error in the parsed error body. It is null when
            // parsing gives nothing or the errors list is empty, and then Failure gets null.
            val message = errorParser.parseErrorResponse(e)?.errors
                ?.firstOrNull()?.message

            analytics.track(ErrorEvent("Form_PhoneVerification", message))
            Failure(message)
        } catch (e: IOException) {
            Timber.e(e)
            crashReporter.report(e)
            analytics.track(ErrorEvent("Form_PhoneVerification", e.message))
            // I/O and JSON failures return no message for the user, although the exception's
            // message still goes to analytics.
            Failure(null)
        } catch (e: JsonDataException) {
            Timber.e(e)
            crashReporter.report(e)
            analytics.track(ErrorEvent("Form_PhoneVerification", e.message))
            Failure(null)
        }
    }
}
