/*
 * A ColorScheme whose text and background colors are read from the primary and secondary color
 * resources once, when the style is built.
 */
package app.auction

import android.content.Context
import app.resources.ResourceColors
import app.style.ColorScheme
import nl.brasario.auctionplatform.R

data class DefaultStyle(val context: Context) : ColorScheme(
    color = ResourceColors.getColor(context, R.color.textPrimary),
    backgroundColor = ResourceColors.getColor(context, R.color.secondaryBackground),
) {
    /**
     * Prints as Default(...) instead of the class name.
     */
    override fun toString(): String = "Default(context=$context)"
}
