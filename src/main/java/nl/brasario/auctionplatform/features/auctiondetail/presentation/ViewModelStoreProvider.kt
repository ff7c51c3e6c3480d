/*
 * Returns a lambda that reads the owner's viewModelStore on each call, so the lazy owner resolves
 * only when first invoked.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("NOTHING_TO_INLINE")
internal inline fun ViewModelStoreProvider(viewModelStoreOwner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore =
    { viewModelStoreOwner.value.viewModelStore }
