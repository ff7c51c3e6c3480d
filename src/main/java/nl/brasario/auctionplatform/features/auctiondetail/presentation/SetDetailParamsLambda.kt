/*
 * Sets the detail parameters that ReloadLambda later reads and, for an Auction, re-emits with a
 * new id.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

/**
 * Emits the given parameter onto auctionDetailParams.
 */
class SetDetailParamsLambda(
    private val viewModel: SingleAuctionDetailViewModel,
    private val parameter: AuctionDetailParameter,
) {
    suspend operator fun invoke() {
        viewModel.getAuctionDetailParams().emit(parameter)
    }
}
