/*
 * Stores a payment error on the lot bidding item and notifies it with argument 0. When there is no
 * such item, the text is dropped.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import uitext.UiText

class SingleAuctionDetailFragmentLaughingSecond2(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<UiText, Unit> {
    public override operator fun invoke(it: UiText) {
        fragment.getAuctionDetailSection().detailsSection.lotBiddingItem?.let { item ->
            item.paymentError = it
            item.notifyChanged(0)
        }
    }
}
