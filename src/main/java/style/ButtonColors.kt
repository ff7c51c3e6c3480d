package style

import android.widget.Button
import app.util.applyButtonColors
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

/** Gives [button] the filled colours of a theme, each shade from [colors]. */
fun applyButtonColors(button: Button, colors: (DynamicColor) -> Int) = button.applyButtonColors(colors)
