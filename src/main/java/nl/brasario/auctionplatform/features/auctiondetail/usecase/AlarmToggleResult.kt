package nl.brasario.auctionplatform.features.auctiondetail.usecase

import app.auction2.Auction

/**
 * What became of a request to set or remove an auction's alarm (see AuctionAlarmUseCase).
 */
sealed class AlarmToggleResult {
    abstract val auction: Auction

    /** The alarm is set. */
    data class Enabled(override val auction: Auction) : AlarmToggleResult()

    /** The alarm is removed (or was not set). */
    data class Disabled(override val auction: Auction) : AlarmToggleResult()

    /** Notifications are off, so the user has to allow them before an alarm can be set. */
    data class PermissionRequired(override val auction: Auction) : AlarmToggleResult()

    /** The system does not let the app schedule the alarm. */
    data class CantScheduleAlarm(override val auction: Auction) : AlarmToggleResult()

    /** Setting the alarm failed, e.g. because the auction ends too soon. */
    data class Error(override val auction: Auction, val exception: Exception) : AlarmToggleResult()
}
