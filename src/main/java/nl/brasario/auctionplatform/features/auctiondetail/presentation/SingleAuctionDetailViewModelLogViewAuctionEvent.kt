/*
 * Logs the VIEW_AUCTION event in viewModelScope, so callers need not suspend and the call is
 * cancelled with the ViewModel.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.lifecycle.viewModelScope
import com.brasario.apptentive.model.ApptentiveEvent
import kotlinx.coroutines.launch

fun SingleAuctionDetailViewModel.logViewAuctionEvent() {
    viewModelScope.launch { homeUseCase.logEvent(ApptentiveEvent.VIEW_AUCTION) }
}
