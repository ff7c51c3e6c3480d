/*
 * Reloads through the view model; the error layout's reload button uses it.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class ReloadAction(private val fragment: SingleAuctionDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.reload()
    }
}
