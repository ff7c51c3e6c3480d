package nl.brasario.auctionplatform.features.categories.model

import androidx.paging.q_2

import com.brasario.models.auction.category.Category

/**
 * category and theme are nullable, so readers must handle both being absent.
 */
data class CategoryDetails(
    val category: Category?,
    val auctions: q_2,
    val hasAuctionOnMap: Boolean,
    val theme: String?,
)
