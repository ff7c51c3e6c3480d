/*
 * A ColorScheme that uses the error text and background colors, which are resolved from resources
 * through the context at construction.
 */
package app.auction

import android.content.Context
import app.resources.ResourceColors
import app.style.ColorScheme
import nl.brasario.auctionplatform.R

data class OverBidStyle(val context: Context) : ColorScheme(
    color = ResourceColors.getColor(context, R.color.error),
    backgroundColor = ResourceColors.getColor(context, R.color.errorBackground),
) {
    override fun toString(): String = "OverBid(context=$context)"
}
