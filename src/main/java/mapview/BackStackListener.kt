package mapview

import nl.brasario.auctionplatform.features.map.presentation.AuctionsMapFragment

/**
 * Runs when the auctions map's sheet transaction is committed: the auction sheet that was just
 * added is shown expanded. [kind] tells the commit callbacks of the app's screens apart.
 */
class BackStackListener(private val fragment: AuctionsMapFragment, val kind: Int) : Runnable {
    override fun run() {
        fragment.setSheetExpanded(true)
    }
}
