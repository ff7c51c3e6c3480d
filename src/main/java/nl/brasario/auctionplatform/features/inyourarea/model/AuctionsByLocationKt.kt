@file:JvmName("AuctionsByLocationKt")

package nl.brasario.auctionplatform.features.inyourarea.model

import com.brasario.models.auction.category.Category

/**
 * A null category returns the receiver unchanged; otherwise only matching auctions remain and the
 * category is recorded.
 */
internal fun AuctionsByLocation.filterAuctionsWithCategory(category: Category?): AuctionsByLocation =
    if (category != null) {
        copy(locationAuctions = locationAuctions.filter { it.auction.categoryId == category.id }, category = category)
    } else {
        this
    }

/**
 * The screen state for a loaded page: an empty auction list always maps to NoAuctionFound, even
 * with a category selected, so Success never holds an empty list.
 */
fun AuctionsByLocation.toScreenState(): InYourAreaScreenState =
    if (locationAuctions.isEmpty()) {
        InYourAreaScreenState.NoAuctionFound(location)
    } else {
        InYourAreaScreenState.Success(
            locationAuctions = locationAuctions,
            listingName = category?.title ?: "",
            categories = categories,
            location = location,
            selectedCategory = category,
            isLoadingMore = isLoadingMore,
        )
    }
