package listeners

import app.auction2.Supplier

/**
 * What the rows of the auction detail report to the screen.
 */
interface BidEventListener {
    /** The supplier's logo was tapped. */
    fun onSupplierImageClicked(supplier: Supplier)

    /** The image at [position] of the auction's image row was tapped. */
    fun onAuctionImageClicked(position: Int)

    /** The location header (or the map's marker) was tapped. */
    fun onAddressHeaderClicked()
}
