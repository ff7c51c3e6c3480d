package bidding

import com.brasario.models.common.CdnImage
import java.util.Date

/**
 * A lot the customer has bid on, as the home screen's continue-bidding row shows it. bidPrice is
 * the highest bid known, the customer's own until a newer one arrives on the socket, and bidId the
 * id of the customer who placed the customer's bid; label is the lot's path. isLoading is true
 * while a newer price for the lot is being fetched.
 */
data class ContinueBiddingItem(
    val lotId: String,
    val erpProductId: String,
    val productId: String,
    val isFavorite: Boolean,
    val brandName: String?,
    val imageUrl: CdnImage,
    val bidPrice: Int,
    val bidId: String?,
    val closingDate: Date,
    val title: String,
    val productDescription: String?,
    val label: String,
    val isLoading: Boolean,
)
