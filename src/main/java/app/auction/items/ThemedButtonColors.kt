package app.auction.items

import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

/** The colours of the named theme that a themed button takes, looked up per shade. */
internal fun ThemeProvider.getColor(themeName: String): (DynamicColor) -> Int = getColorIntExt(themeName)
