/*
 * Asks the fragment's view model to refresh. ResumedRefreshLoop runs this on each resume.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class ViewModelRefreshBlock(private val fragment: SingleAuctionDetailFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.refresh()
    }
}
