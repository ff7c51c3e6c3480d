/*
 * Bundles an optional category, a pager of its auctions, a flag for auctions on the map and an
 * optional theme.
 */
package nl.brasario.auctionplatform.features.categories.model

import androidx.paging.Pager
import app.auction2.Auction

import com.brasario.models.auction.category.Category

data class CategoryDetails(
    val category: Category?,
    val auctions: Pager<Int, Auction>,
    val hasAuctionOnMap: Boolean,
    val theme: String?,
)
