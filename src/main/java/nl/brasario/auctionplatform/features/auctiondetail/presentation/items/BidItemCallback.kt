package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

/**
 * One shared stateless instance serves every bid item.
 */
internal object BidItemCallback : (isEnabled: Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        // Default listener that ignores the value
    }
}
