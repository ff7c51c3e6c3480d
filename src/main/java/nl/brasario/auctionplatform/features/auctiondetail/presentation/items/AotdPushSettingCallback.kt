/*
 * Forwards a toggle's boolean, unchanged, to toggleAuctionOfTheDayPush on the held
 * AuctionDetailActions receiver.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class AotdPushSettingCallback(
    private val receiver: AuctionDetailActions
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        receiver.toggleAuctionOfTheDayPush(enabled)
    }
}
