/*
 * Stores the chosen category, null included, and triggers the debounced auction fetch only when
 * isActive is true.
 */
package nl.brasario.auctionplatform.features.map.presentation

import com.brasario.models.auction.category.Category

fun AuctionsMapViewModel.setCategorySelected(category: Category?, isActive: Boolean) {
    categoryIdFlow.value = category

    if (isActive) {
        fetchAuctions()
    }
}
