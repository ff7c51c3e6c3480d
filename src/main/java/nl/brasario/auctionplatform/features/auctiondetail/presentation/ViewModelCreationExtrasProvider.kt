/*
 * Builds a lambda that reads the owner's default creation extras on each call. It falls back to
 * CreationExtras.Empty when the owner has no default factory.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("NOTHING_TO_INLINE")
internal inline fun ViewModelCreationExtrasProvider(viewModelStoreOwner: Lazy<ViewModelStoreOwner>): () -> CreationExtras =
    { (viewModelStoreOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
