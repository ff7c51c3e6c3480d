package payment

/**
 * Result of asking the backend for an order's payment link.
 */
sealed class PaymentLinkEvent

/** The payment page to open in the browser. */
data class OpenUrlEvent(val url: String) : PaymentLinkEvent()

/** No payment link could be had (network, HTTP or parse failure). */
object PaymentLinkMissingEvent : PaymentLinkEvent()
