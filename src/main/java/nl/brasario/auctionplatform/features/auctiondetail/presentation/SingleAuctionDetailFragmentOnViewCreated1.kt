/*
 * Passes the received integer straight to openImageGallery on the fragment.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

class SingleAuctionDetailFragmentOnViewCreated1(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<Int, Unit> {
    public override operator fun invoke(it: Int) {
        fragment.openImageGallery(it)
    }
}
