package nl.brasario.auctionplatform.features.notificationpromo.model

import java.util.Date

/**
 * Defaults count no attempts and record no check date.
 */
data class NotificationPromoDetails(
    val currentAttempt: Int = 0,
    val lastCheckDate: Date? = null,
)
