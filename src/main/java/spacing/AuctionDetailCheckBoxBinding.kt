package spacing

import androidx.annotation.DimenRes

/**
 * The space of a row on the auction detail, one dimension resource per side; a side left null
 * gets none.
 */
fun AuctionDetailCheckBoxBinding(
    @DimenRes topRangeView: Int? = null,
    @DimenRes bottomRangeView: Int? = null,
    @DimenRes startRangeView: Int? = null,
    @DimenRes endRangeView: Int? = null,
): Spacing = Spacing(topRangeView, bottomRangeView, startRangeView, endRangeView)
