/*
 * Returns a lambda that casts each producer result to ViewModelStoreOwner, so a null or any other
 * type throws.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("NOTHING_TO_INLINE")
internal inline fun ViewModelStoreOwnerProducer(viewModelStoreOwner: () -> Any?): () -> ViewModelStoreOwner =
    { viewModelStoreOwner() as ViewModelStoreOwner }
