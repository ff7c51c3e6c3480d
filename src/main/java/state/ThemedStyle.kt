package state

import androidx.core.graphics.ColorUtils
import app.style.ColorScheme

/**
 * Countdown colours of a themed auction: the theme's [dynamicColor] on a faint track of the same
 * colour, with [textColor] for text on it.
 */
data class ThemedStyle(val dynamicColor: Int, override val textColor: Int) : ColorScheme(
    color = dynamicColor,
    backgroundColor = ColorUtils.setAlphaComponent(dynamicColor, 0x33),
    textColor = textColor,
)
