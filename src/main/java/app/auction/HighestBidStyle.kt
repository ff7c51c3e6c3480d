/*
 * A ColorScheme that uses the success text and background colors, which are resolved from
 * resources through the context at construction.
 */
package app.auction

import android.content.Context
import app.resources.ResourceColors
import app.style.ColorScheme
import nl.brasario.auctionplatform.R

data class HighestBidStyle(val context: Context) : ColorScheme(
    color = ResourceColors.getColor(context, R.color.success),
    backgroundColor = ResourceColors.getColor(context, R.color.successBackground),
) {
    /**
     * Prints as HighestBid(...).
     */
    override fun toString(): String = "HighestBid(context=$context)"
}
