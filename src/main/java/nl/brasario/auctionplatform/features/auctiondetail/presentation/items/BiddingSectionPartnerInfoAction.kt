/*
 * Opens partner info for the given PartnerInfo: the section's event handler is cast to
 * AuctionDetailActions to reach its fragment, then a PartnerInfoAction built from that info and
 * null is passed to q on the fragment's navigation controller.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import directions.PartnerInfoAction
import navigation.NavigationHelper
import com.brasario.models.auction.partnerinfo.PartnerInfo
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionPartnerInfoAction(
    private val biddingSection: BiddingSection
) : (PartnerInfo) -> Unit {
    public override fun invoke(partnerInfo: PartnerInfo) {
        NavigationHelper.findNavController((biddingSection.eventHandler as AuctionDetailActions).fragment)
            .q(PartnerInfoAction(partnerInfo, null))
    }
}
