/*
 * Builds a lambda that always returns the passed fragment, ignoring the receiver fragment.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

@Suppress("NOTHING_TO_INLINE")
internal inline fun SingleAuctionDetailFragment.FragmentOwnerProducer(
    owner: SingleAuctionDetailFragment,
): () -> SingleAuctionDetailFragment = { owner }
