/*
 * Signs a user in with a Google or Facebook token through the user repository, then records an
 * analytics event chosen by the SocialLoginFlow the repository returns. Failures become
 * SocialLoginResult.Error: HTTP errors are reported and carry the first server error message, and
 * IO or JSON failures carry a null message.
 */
package nl.brasario.auctionplatform.features.account.usecase

import app.analytics.AnalyticsEvent
import app.analytics.FacebookSocialEvent
import app.analytics.GoogleSocialEvent
import app.holder.ErrorMapper
import com.brasario.models.user.SocialLoginFlow
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import timber.log.Timber
import nl.brasario.auctionplatform.analytics.event.LoginEvent
import nl.brasario.auctionplatform.analytics.event.LoginEvent.Type
import retrofit2.HttpException
import sociallogin.SocialLoginResult
import tracking.Analytics
import user.UserRepository

class SocialLoginUseCase(
    private val repository: UserRepository,
    private val errorMapper: ErrorMapper,
    private val analytics: Analytics,
    private val crashReporter: CrashReporter
) {

    suspend fun loginWithSocial(loginType: SocialLoginType, token: String): SocialLoginResult {

        return try {
            // The repository call decides the flow type, and it is tracked only after that call
            // succeeds, so failed attempts record no event.
            val loginFlowType: SocialLoginFlow = when (loginType) {
                SocialLoginType.GOOGLE -> repository.loginWithGoogle(token)
                SocialLoginType.FACEBOOK -> repository.loginWithFacebook(token)
            }

            trackLogin(loginType, loginFlowType)
            SocialLoginResult.Success
        } catch (httpException: HttpException) {
            crashReporter.record(httpException)
            val errorResponse = errorMapper.parseErrorResponse(httpException)
            // The message is null when the error body can't be parsed or lists no errors.
            SocialLoginResult.Error(errorResponse?.errors?.firstOrNull()?.message)
        } catch (exception: IOException) {
            Timber.e(exception)
            SocialLoginResult.Error(null)
        } catch (jsonDataException: JsonDataException) {
            // JSON failures are reported but not logged through Timber, unlike IO failures.
            crashReporter.record(jsonDataException)
            SocialLoginResult.Error(null)
        }
    }

    fun trackLogin(
        loginType: SocialLoginType,
        flowType: SocialLoginFlow
    ) = when (flowType == SocialLoginFlow.LOGIN) {
        true -> {
            val type = when (loginType) {
                SocialLoginType.GOOGLE -> Type.GOOGLE
                SocialLoginType.FACEBOOK -> Type.FACEBOOK
            }
            analytics.track(LoginEvent(type))
        }

        false -> {
            val event: AnalyticsEvent = when (loginType) {
                SocialLoginType.GOOGLE -> GoogleSocialEvent.INSTANCE
                SocialLoginType.FACEBOOK -> FacebookSocialEvent.INSTANCE
            }
            analytics.track(event)
        }
    }


}
