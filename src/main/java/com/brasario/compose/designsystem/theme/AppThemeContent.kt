/*
 * Builds the Material 3 theme for Compose screens from one dark flag. AppTheme decides the flag
 * and publishes a matching palette through LocalColors. It then runs AppThemeContent, which
 * applies one of two fixed color schemes along with the shared typography and shapes.
 */
package com.brasario.compose.designsystem.theme

import hammertheme.AppShapes
import hammertype.AppTypography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import android.content.res.Configuration
import hammertheme.DarkHammerColors
import hammertheme.HammerColors
import androidx.compose.ui.graphics.Color

internal class AppThemeContent(
    private val isDark: Boolean,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Both schemes are rebuilt on every recomposition. Only primary, onPrimary, background,
        // onBackground and error are set; the other roles keep the Material defaults.
        val darkScheme = darkColorScheme(
            primary = Color(0xFFDB4045),
            onPrimary = Color(0xFFF3F3F3),
            background = Color(0xFF121212),
            onBackground = Color(0xFFF3F3F3),
            error = Color(0xFFFF575A),
        )

        val lightScheme = lightColorScheme(
            primary = Color(0xFFDF4247),
            onPrimary = Color(0xFFFFFFFF),
            background = Color(0xFFFFFFFF),
            onBackground = Color(0xFF000000),
            error = Color(0xFFD8292F),
        )

        MaterialTheme(
            colorScheme = if (isDark) darkScheme else lightScheme,
            typography = AppTypography,
            shapes = AppShapes,
            content = content
        )
    }
}

/**
 * A true forceDarkMode argument is always kept; otherwise it follows the system night mode. The
 * palette is chosen again whenever the night mode changes.
 */
@Composable
fun AppTheme(forceDarkMode: Boolean, content: @Composable () -> Unit) {
    // Default: follow the system night mode
    val isDark = forceDarkMode || (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    // Keyed on isDark, so the palette is kept until the flag changes. Each switch to light creates
    // a new HammerColors.
    val colors = remember(isDark) { if (isDark) DarkHammerColors else HammerColors() }
    CompositionLocalProvider(LocalColors provides colors) {
        // The trailing () calls invoke, which places the Material theme inside the LocalColors
        // provider so content sees both.
        AppThemeContent(isDark, content)()
    }
}
