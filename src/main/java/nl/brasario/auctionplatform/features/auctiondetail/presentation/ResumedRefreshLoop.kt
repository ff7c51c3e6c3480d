/*
 * Refreshes the view model each time the fragment reaches RESUMED. repeatOnLifecycle cancels the
 * block when the lifecycle drops below RESUMED and suspends until the lifecycle is destroyed.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ResumedRefreshLoop(private val fragment: SingleAuctionDetailFragment) {
    suspend operator fun invoke() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ViewModelRefreshBlock(fragment).invoke()
        }
    }
}
