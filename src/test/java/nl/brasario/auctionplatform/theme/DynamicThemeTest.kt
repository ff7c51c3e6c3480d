/*
 * Parses a theme response from JSON with two generated palettes, turns it into the app's theme
 * model inside a ThemeProvider, and checks that colour lookups by theme name give the light
 * palette by default and the dark one under Robolectric's night qualifier.
 */
package nl.brasario.auctionplatform.theme

import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import com.brasario.models.auction.theme.api.DynamicThemeResponse
import com.squareup.moshi.Moshi
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.theme.model.toTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A theme the backend sends, turned into the app's model and read back as colours in light and dark mode. */
@RunWith(RobolectricTestRunner::class)
class DynamicThemeTest {
    /**
     * Builds nine entries, dynamic_100 to dynamic_900; prefix "11" gives dynamic_300 the value
     * "#110003", so each shade's last digit names its step.
     */
    private fun palette(prefix: String) =
        (1..9).joinToString(",", "{", "}") { "\"dynamic_${it}00\":\"#${prefix}000$it\"" }

    private fun provider(): ThemeProvider {
        val json = """{"name":"summer","lightColors":${palette("11")},"darkColors":${palette("22")}}"""
        val response = Moshi.Builder().build().adapter(DynamicThemeResponse::class.java).fromJson(json)!!
        return ThemeProvider(RuntimeEnvironment.getApplication()).apply { themes.add(response.toTheme()) }
    }

    @Test
    fun lightModeReadsTheLightPalette() {
        val themes = provider()
        assertEquals(Color.parseColor("#110001"), themes.getColorInt("summer", DynamicColor.DYNAMIC100))
        assertEquals(Color.parseColor("#110009"), themes.getColorIntExt("summer")(DynamicColor.DYNAMIC900))
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeReadsTheDarkPalette() {
        // The night qualifier switches the configuration, so the expected value comes from the
        // "22" palette: DYNAMIC500 is "#220005".
        assertEquals(Color.parseColor("#220005"), provider().getColorInt("summer", DynamicColor.DYNAMIC500))
    }
}
