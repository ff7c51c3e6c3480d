/*
 * Copies the first-load flag into the fragment's isFirstLoad field and does nothing else.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class FirstLoadUpdater(private val fragment: SingleAuctionDetailFragment) {
    suspend operator fun invoke(isFirstLoad: Boolean) {
        fragment.isFirstLoad = isFirstLoad
    }
}
