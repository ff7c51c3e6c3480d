/*
 * Tracks the auction detail screen view on the first navigation to the details or search
 * destination, then unregisters itself.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.R

class DestinationChangedListener(private val fragment: SingleAuctionDetailFragment) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination, arguments: Bundle?
    ) {
        if (destination.id == R.id.auctionDetailsFragment || destination.id == R.id.searchFragment) {
            // Track the screen view only once
            controller.removeOnDestinationChangedListener(this)
            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.trackAuctionDetailScreenView()
            }
        }
    }
}
