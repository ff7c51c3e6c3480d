/*
 * Propagates the current user, which may be null, to the details section, the lot bidding item and
 * the bidder section.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import com.brasario.models.common.user.User

class SingleAuctionDetailFragmentObserveAuctionDetails3(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<User?, Unit> {
    public override operator fun invoke(it: User?) {
        val biddingSection = fragment.auctionDetailSection.detailsSection
        // The details section and the item receive every value, even an unchanged one, while the
        // bidder section is guarded by the comparison below.
        biddingSection.user = it
        biddingSection.lotBiddingItem?.let { item ->
            item.user = it
            item.notifyChanged()
        }
        // Re-bind the bidder section only when the user actually changed
        biddingSection.bidderSection.let { section ->
            if (section.user != it) {
                section.user = it
                // The update runs only if the bidder section already holds an auction detail;
                // otherwise only its stored user changes.
                section.auctionDetail?.let { detail ->
                    section.update(detail)
                }
            }
        }
    }
}
