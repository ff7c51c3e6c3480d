/*
 * Turns a magic-link verification token into a login result. A successful repository login gives
 * MagicLinkLoginSuccess. HTTP, I/O and JSON failures are logged and become MagicLinkLoginFailure.
 * Only an HTTP error whose parsed body carries a code from MagicLinkErrorCodes gets the
 * expired-link message; every other failure carries null.
 */
package nl.brasario.auctionplatform.features.login.magiclink.usecase

import com.brasario.models.common.api.HammerResponse
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlin.collections.contains
import timber.log.Timber
import loginresult.MagicLinkErrorCodes
import loginresult.MagicLinkLoginFailure
import loginresult.MagicLinkLoginSuccess
import app.holder3.TaggedHolder
import nl.brasario.auctionplatform.R
import user.UserRepository
import retrofit2.HttpException
import crashreporting.CrashReporter

internal class LoginFromMagicLinkUseCase(
    private val repository: UserRepository,
    private val taggedHolder: TaggedHolder,
    private val crashReporter: CrashReporter
) {
    suspend fun login(verificationToken: String): Any =
        try {
            repository.login(verificationToken)
            MagicLinkLoginSuccess
        } catch (e: HttpException) {
            Timber.e(e)
            crashReporter.report(e)
            val errorResponse: HammerResponse? = taggedHolder.parseErrorResponse(e)
            errorResponse?.let {
                it.errors?.forEach { error ->
                    // Known error codes mean the link can no longer be used
                    if (MagicLinkErrorCodes.codes.contains(error.code))
                        // This returns from login itself, not just from the lambda, because
                        // forEach and let are inline. The first matching code wins and the null
                        // failure below is skipped.
                        return MagicLinkLoginFailure(
                            R.string.a11y_magic_link_expired)
                }
            }
            MagicLinkLoginFailure(null)
        } catch (e: IOException) {
            // Network I/O failures are only logged, not sent to the crash reporter.
            Timber.e(e)
            MagicLinkLoginFailure(null)
        } catch (e: JsonDataException) {
            crashReporter.report(e)
            Timber.e(e)
            MagicLinkLoginFailure(null)
        }
}
