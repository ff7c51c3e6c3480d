/*
 * Turns a DynamicThemeResponse from the theme API into the app's Theme model. The light and dark
 * palettes each go through the same private color mapper, and the name is copied unchanged.
 */
package nl.brasario.auctionplatform.theme.model

import com.brasario.models.auction.theme.api.DynamicThemeResponse
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColors
import nl.brasario.auctionplatform.dynamictheme.model.Theme

/**
 * Copies the nine shade fields one to one, with no defaults and no validation.
 */
private fun DynamicThemeResponse.DynamicColors.toDynamicColors(): DynamicColors {
    return DynamicColors(
        dynamic100 = this.dynamic100,
        dynamic200 = this.dynamic200,
        dynamic300 = this.dynamic300,
        dynamic400 = this.dynamic400,
        dynamic500 = this.dynamic500,
        dynamic600 = this.dynamic600,
        dynamic700 = this.dynamic700,
        dynamic800 = this.dynamic800,
        dynamic900 = this.dynamic900,
    )
}

fun DynamicThemeResponse.toTheme(): Theme {
    val lightColors = this.lightColors.toDynamicColors()
    val darkColors = this.darkColors.toDynamicColors()

    return Theme(
        name = this.name,
        lightColors = lightColors,
        darkColors = darkColors,
    )
}
