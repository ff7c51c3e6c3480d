/*
 * Groups home-screen categories with a separate all-auctions category and its count.
 */
package nl.brasario.auctionplatform.features.home.model

import com.brasario.models.auction.category.Category

data class HomeCategories(
    val categories: List<Category>,
    val allAuctions: Category,
    val allAuctionsCount: Int
)
