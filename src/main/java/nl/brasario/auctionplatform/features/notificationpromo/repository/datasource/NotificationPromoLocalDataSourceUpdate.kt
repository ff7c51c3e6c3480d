package nl.brasario.auctionplatform.features.notificationpromo.repository.datasource

import nl.brasario.auctionplatform.features.notificationpromo.model.NotificationPromoDetails

/**
 * The data store transform of NotificationPromoLocalDataSource.updatePromoDetails: the stored
 * details are replaced by the given ones, whatever they were.
 */
fun replacePromoDetails(details: NotificationPromoDetails): suspend (NotificationPromoDetails) -> NotificationPromoDetails =
    { details }
