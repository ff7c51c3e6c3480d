package app.auction

import com.brasario.models.auction.AuctionMini

/**
 * Hands the lots of a list screen to the auction detail screen: the list the user tapped in and the
 * lot tapped, so the detail screen can show that lot at once and page through its neighbours. One
 * instance is shared by the screens; each tap replaces what the previous one left.
 */
class AuctionsSnapshotUseCase {
    /** The lots of the list the user tapped in, or null when the list is not known. */
    var auctions: List<AuctionMini>? = null

    /** The lot the user tapped. */
    var selectedAuction: AuctionMini? = null

    /** The lot the user tapped, by the name the list screens set it under. */
    var auction: AuctionMini?
        get() = selectedAuction
        set(value) {
            selectedAuction = value
        }
}
