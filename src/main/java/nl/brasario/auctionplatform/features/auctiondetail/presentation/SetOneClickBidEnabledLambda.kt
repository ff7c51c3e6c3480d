/*
 * Writes the flag captured at construction to the app settings store, so every invocation writes
 * that same value.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

/**
 * Stores whether one-click bidding is enabled.
 */
class SetOneClickBidEnabledLambda(
    private val viewModel: SingleAuctionDetailViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.getAppSettingsStore().setOneClickBidEnabled(enabled)
    }
}
