/*
 * Tracks picking a location: idle, loading, or success holding a CategoryLocation; location only
 * returns data.
 */
package nl.brasario.auctionplatform.features.locationdialog.model

sealed class SelectedLocationState {
    object Idle : SelectedLocationState()

    object Loading : SelectedLocationState()

    data class Success(val data: CategoryLocation) : SelectedLocationState() {
        val location: CategoryLocation
            get() = data
    }
}
