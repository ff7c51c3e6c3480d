/*
 * Launches a coroutine that asks the location use case for the user's position and publishes it as
 * a LatLng wrapped in ActionState on categoryFlow, stopping silently if none returns.
 */
package nl.brasario.auctionplatform.features.map.presentation

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import events.ActionState
import kotlinx.coroutines.launch

fun AuctionsMapViewModel.fetchUserLocation() {
    viewModelScope.launch {
        val result = userLocationUseCase.fetchLocation() ?: return@launch

        val latLng = LatLng(result.latitude, result.longitude)

        categoryFlow.value = ActionState(latLng)
    }
}
