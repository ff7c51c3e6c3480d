package colors

import androidx.annotation.ColorInt

/**
 * A colour with the two texts shown on it, resolved once through the app's localized context.
 */
class ColorSet(
    @ColorInt val color: Int,
    val primaryText: String,
    val secondaryText: String,
)
