package buttontheme

import android.widget.Button
import app.util.applyButtonColors
import app.util.applyOutlinedButtonColors
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

/**
 * Gives buttons the colours of a lot's theme.
 */
object ButtonTheming {
    /** A filled button: background, text and icon from the theme's dark shades. */
    @JvmStatic
    fun applyFilled(button: Button, colors: (DynamicColor) -> Int) {
        button.applyButtonColors(colors)
    }

    /** An outlined button: stroke, text and icon from the theme's middle shade. */
    @JvmStatic
    fun applyOutlined(button: Button, colors: (DynamicColor) -> Int) {
        button.applyOutlinedButtonColors(colors)
    }
}
