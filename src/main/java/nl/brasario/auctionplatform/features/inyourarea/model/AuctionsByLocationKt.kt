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
