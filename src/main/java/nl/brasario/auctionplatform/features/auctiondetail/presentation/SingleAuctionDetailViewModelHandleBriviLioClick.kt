/*
 * Routes a buy-now tap: if the first user value from jsonParser.observeUser() is present, the
 * click is tracked and navigateToBriviLio runs; otherwise the navigator gets a fixed action-only
 * direction.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.analytics.BuyNowFirstButtonClickEvent
import androidx.lifecycle.viewModelScope
import com.brasario.models.common.user.User
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections as MessageResource
import navigation.Direction

internal suspend fun SingleAuctionDetailViewModel.handleBriviLioClick(forceBriviLio: Boolean) {
    val user: User? = jsonParser.observeUser().firstOrNull()
    if (user != null) {
        analytics.track(BuyNowFirstButtonClickEvent.INSTANCE)
        // Navigation runs in its own coroutine on viewModelScope, so this function returns without
        // waiting for it. forceBriviLio is passed on unchanged.
        viewModelScope.launch {
            navigateToBriviLio(forceBriviLio)
        }
    } else {
        navigator.navigate(Direction(MessageResource(2131427435)))
    }
}
