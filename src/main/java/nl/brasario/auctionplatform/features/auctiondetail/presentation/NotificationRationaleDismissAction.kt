package nl.brasario.auctionplatform.features.auctiondetail.presentation

/** The notification rationale declined (AlarmStateHandler): the alarm stays off, as the handler has set it. */
internal object NotificationRationaleDismissAction : () -> Unit {
    override fun invoke() = Unit
}
