package nl.brasario.auctionplatform.features.checkout.usecase

import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import payment.OpenUrlEvent
import payment.PaymentLinkMissingEvent
import java.io.IOException
import timber.log.Timber
import nl.brasario.auctionplatform.features.checkout.repository.CheckoutRepository
import retrofit2.HttpException

class GetPaymentLinkUseCase(
    private val repository: CheckoutRepository,
    private val crashReporter: CrashReporter
) {

    /**
     * Returns OpenUrlEvent on success. On I/O, HTTP or JSON failure it returns
     * PaymentLinkMissingEvent.
     */
    suspend fun getPaymentLink(orderId: String) =
        try {
            val paymentLink = repository.getPaymentLink(orderId)
            OpenUrlEvent(paymentLink)
        } catch (exception: IOException) {
            // I/O failures are only logged, unlike HTTP and JSON errors, which also go to the
            // crash reporter.
            Timber.v(exception)
            PaymentLinkMissingEvent
        } catch (exception: HttpException) {
            Timber.v(exception)
            crashReporter.report(exception)
            PaymentLinkMissingEvent
        } catch (exception: JsonDataException) {
            Timber.v(exception)
            crashReporter.report(exception)
            PaymentLinkMissingEvent
        }
}
