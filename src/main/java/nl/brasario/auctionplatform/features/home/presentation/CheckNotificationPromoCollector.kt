/*
 * Emits one value into the given collector per call: the result of the notification promo use
 * case's shouldShowPromo, asked afresh each time.
 */
package nl.brasario.auctionplatform.features.home.presentation

import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.features.notificationpromo.usecase.NotificationPromoUseCase

class CheckNotificationPromoCollector(
    private val notificationPromoUseCase: NotificationPromoUseCase,
) {
    suspend fun collect(flowCollector: FlowCollector<Boolean>) {
        flowCollector.emit(notificationPromoUseCase.shouldShowPromo())
    }
}
