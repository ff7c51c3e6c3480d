/*
 * Turns named dynamic themes into color ints. Callers fill the public themes list. getColorInt
 * looks up a theme by name, picks its dark or light palette from the context's current night-mode
 * flag, and parses the chosen hex string. getColorIntExt wraps that lookup as a function bound to
 * one theme name.
 */
package nl.brasario.auctionplatform.dynamictheme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.dynamictheme.model.Theme

class ThemeProvider(private val context: Context) {

    val themes: MutableList<Theme> = arrayListOf()

    fun hasTheme(name: String) = themes.any { it.name == name }

    fun getColorIntExt(themeName: String): (DynamicColor) -> Int {
        // The lambda repeats the lookup on every call, so it sees later changes to themes and to
        // night mode.
        return { dynamicColor -> getColorInt(themeName, dynamicColor) }
    }

    fun getColorInt(themeName: String, color: DynamicColor): Int {
        // find returns the first theme with this name, so with duplicate names the later entries
        // are never used.
        val theme: Theme? = themes.find { theme -> theme.name == themeName }
        val currentNightMode: Int =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkTheme = currentNightMode == Configuration.UI_MODE_NIGHT_YES
        val hex = when (color) {
            DynamicColor.DYNAMIC100 -> if (isDarkTheme) theme?.darkColors?.dynamic100 else theme?.lightColors?.dynamic100
            DynamicColor.DYNAMIC200 -> if (isDarkTheme) theme?.darkColors?.dynamic200 else theme?.lightColors?.dynamic200
            DynamicColor.DYNAMIC300 -> if (isDarkTheme) theme?.darkColors?.dynamic300 else theme?.lightColors?.dynamic300
            DynamicColor.DYNAMIC400 -> if (isDarkTheme) theme?.darkColors?.dynamic400 else theme?.lightColors?.dynamic400
            DynamicColor.DYNAMIC500 -> if (isDarkTheme) theme?.darkColors?.dynamic500 else theme?.lightColors?.dynamic500
            DynamicColor.DYNAMIC600 -> if (isDarkTheme) theme?.darkColors?.dynamic600 else theme?.lightColors?.dynamic600
            DynamicColor.DYNAMIC700 -> if (isDarkTheme) theme?.darkColors?.dynamic700 else theme?.lightColors?.dynamic700
            DynamicColor.DYNAMIC800 -> if (isDarkTheme) theme?.darkColors?.dynamic800 else theme?.lightColors?.dynamic800
            DynamicColor.DYNAMIC900 -> if (isDarkTheme) theme?.darkColors?.dynamic900 else theme?.lightColors?.dynamic900
        }
        return Color.parseColor(hex)
    }
}
