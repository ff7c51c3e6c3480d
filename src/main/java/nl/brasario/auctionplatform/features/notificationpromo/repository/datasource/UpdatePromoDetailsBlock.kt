package nl.brasario.auctionplatform.features.notificationpromo.repository.datasource

import nl.brasario.auctionplatform.features.notificationpromo.model.NotificationPromoDetails

/**
 * Data store update block that always returns the details given at construction.
 */
internal class UpdatePromoDetailsBlock(private val details: NotificationPromoDetails) {
    // The stored details are ignored and replaced by the given ones
    suspend operator fun invoke(current: NotificationPromoDetails) = details
}
