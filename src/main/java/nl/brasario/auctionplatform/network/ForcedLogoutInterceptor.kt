/*
 * Watches each response coming back through OkHttp. On 401 Unauthorized it records a forced-logout
 * analytics event and logs the user out. The request is always sent unchanged, and the original
 * response is returned whatever its code.
 */
package nl.brasario.auctionplatform.network

import com.brasario.datalayer.user.repository.DefaultUserRepository
import app.analytics.ForceLogoutEvent
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.features.user.usecase.UserLogoutUseCase
import okhttp3.Interceptor
import okhttp3.Response
import user.UserRepository
import tracking.Analytics

class ForcedLogoutInterceptor @Inject constructor(
    userRepositoryProvider: Provider<UserRepository>,
    logoutUseCaseProvider: Provider<UserLogoutUseCase>,
    private val analytics: Analytics,
) : Interceptor {

    /**
     * Both dependencies are taken from their providers only on first use inside intercept.
     */
    private val userRepository by lazy {
        userRepositoryProvider.get()
    }

    private val logoutUseCase by lazy {
        logoutUseCaseProvider.get()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)

        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // intercept is not a suspend function, so this blocks the OkHttp thread until tracking
            // and logout have finished.
            runBlocking {
                // Reads only the first emitted user; with no emission or no user, the event
                // carries an empty customer id.
                val customerId = (userRepository as DefaultUserRepository).getUserFlow().firstOrNull()?.customerId ?: ""

                analytics.track(ForceLogoutEvent(customerId))
                logoutUseCase.logoutUserAndForgetIt()
            }
        }
        return response
    }
}
