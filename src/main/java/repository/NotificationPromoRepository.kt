package repository

import nl.brasario.auctionplatform.features.notificationpromo.repository.datasource.NotificationPromoLocalDataSource

/**
 * Where the notification promo keeps how often it was shown and when it was last checked: the
 * device's own store, nothing is sent to the server.
 */
class NotificationPromoRepository(val localDataSource: NotificationPromoLocalDataSource)
