/*
 * Turns the auction-of-the-day push setting off through the view model whenever invoked.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class DisableAuctionOfTheDayPushAction(private val fragment: SingleAuctionDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.toggleAuctionOfTheDayPushSetting(false)
    }
}
