package payment

/**
 * What fetching an order's payment link gave: the link to open, or none.
 */
sealed interface PaymentLinkEvent

/** Open [url] (the payment page) in the browser. */
data class OpenUrlEvent(val url: String) : PaymentLinkEvent

/** No payment link could be fetched. */
data object PaymentLinkMissingEvent : PaymentLinkEvent
