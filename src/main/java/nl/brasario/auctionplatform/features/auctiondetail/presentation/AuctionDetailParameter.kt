/*
 * Parcelable argument choosing how the auction detail is opened: an auction lot, a supplier's
 * product, or a direct deal that carries no data.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AuctionDetailParameter : Parcelable {

    @Parcelize
    data class Auction(
        val erpProductId: String,
        val productId: String?,
        val lotId: String?,
    ): AuctionDetailParameter

    @Parcelize
    data class Supplier(
        val erpProductId: String,
        val supplierId: String,
    ): AuctionDetailParameter

    @Parcelize
    data object DirectDeal: AuctionDetailParameter
}
