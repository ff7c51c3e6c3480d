package bidding

import com.brasario.models.auction.Price

/**
 * What the bid panel of an auction detail shows and checks typed bids against.
 *
 * @param currentBid the amount the next bid starts from
 * @param maxPrice the highest price a bid may reach; null when none is known
 * @param minIncrease how much a bid must at least add to [currentBid]
 * @param maxIncrease how much a bid may at most add to [currentBid]
 * @param bidStep the step of the bid buttons
 * @param categoryIds the auction's category id followed by its subcategory ids
 * @param bidSuggestions the amounts offered as bid buttons, in order
 * @param useAltLayout true for the filled buttons that place a bid at once, false for the
 * outlined ones that fill in the amount
 * @param themeName the auction's theme, or null for the default colours
 */
data class PlaceBidData(
    @JvmField val currentBid: Int,
    @JvmField val maxPrice: Price?,
    @JvmField val minIncrease: Int?,
    @JvmField val maxIncrease: Int?,
    @JvmField val bidStep: Int?,
    @JvmField val categoryIds: List<String>,
    @JvmField val bidSuggestions: List<Int?>?,
    @JvmField val useAltLayout: Boolean,
    @JvmField val themeName: String?,
)
