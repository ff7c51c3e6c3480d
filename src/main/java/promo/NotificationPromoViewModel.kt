package promo

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.notificationpromo.usecase.NotificationPromoUseCase
import tracking.Analytics

/**
 * The notification promo: stores how the user answered, which decides when the promo comes back,
 * and then closes.
 */
class NotificationPromoViewModel(
    private val useCase: NotificationPromoUseCase,
    private val analytics: Analytics,
) : BaseViewModel() {

    private val closeFlow = MutableStateFlow(false)

    /** Turns true once the answer is stored; the screen then closes. */
    val shouldClose: StateFlow<Boolean> = closeFlow

    /**
     * [show] true: notifications are on now, the attempts start again. False: the user declined,
     * one more attempt is counted, so the promo waits longer before it shows again.
     */
    fun setPromoDetails(show: Boolean = false) {
        viewModelScope.launch {
            useCase.updatePromoDetails(show)
            closeFlow.value = true
        }
    }

    fun trackEvent(event: AnalyticsEvent) {
        analytics.track(event)
    }
}
