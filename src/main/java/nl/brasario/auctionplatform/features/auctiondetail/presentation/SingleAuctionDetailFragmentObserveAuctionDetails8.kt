/*
 * Copies a non-null boolean into the initialized flag of the main view model's current value. A
 * null value throws at the !! conversion.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

class SingleAuctionDetailFragmentObserveAuctionDetails8(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<Boolean?, Unit> {
    public override operator fun invoke(it: Boolean?) {
        val originalValue = fragment.mainViewModel.value
        originalValue.initialized = it!!
    }
}
