/*
 * Holds a Moshi-adapted attempt counter, starting at zero, and an optional last check date.
 */
package nl.brasario.auctionplatform.features.notificationpromo.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class NotificationPromoDetails(
    val currentAttempt: Int = 0,
    val lastCheckDate: Date? = null,
)
