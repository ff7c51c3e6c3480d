package nl.brasario.auctionplatform.network

import events.ActionState
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException
import nl.brasario.auctionplatform.core.handshakeexception.HandshakeExceptionNotifier
import nl.brasario.auctionplatform.core.serviceunavailable.ServiceUnavailableNotifier
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the app when the backend can't be used: a failed TLS handshake (mostly a device clock that is off) opens
 * the update-time screen, a 503 the maintenance screen. The health check is left alone: those two screens make it
 * themselves to learn when to close, and its failures must not open them again.
 */
class ConnectionStateInterceptor @Inject constructor(
    private val handshakeExceptionNotifier: HandshakeExceptionNotifier,
    private val serviceUnavailableNotifier: ServiceUnavailableNotifier,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.encodedPath.endsWith("/health")) return chain.proceed(request)

        val response = try {
            chain.proceed(request)
        } catch (e: SSLHandshakeException) {
            handshakeExceptionNotifier.notifyHandshakeException()
            throw e
        }
        if (response.code == HttpURLConnection.HTTP_UNAVAILABLE) {
            serviceUnavailableNotifier.serviceEvents.postValue(ActionState(Unit))
        }
        return response
    }
}
