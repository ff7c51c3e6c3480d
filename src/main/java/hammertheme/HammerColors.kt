package hammertheme

import androidx.compose.ui.graphics.Color

/**
 * The app's own colours next to the Material scheme; the defaults are the light palette.
 */
data class HammerColors(
    val error: Color = Color(0xFFD8292F),
    val textPrimary: Color = Color(0xFF000000),
    val textSecondary: Color = Color(0xFF6B6B6B),
    val iconPrimary: Color = Color(0xFF000000),
    val divider: Color = Color(0xFFE0E0E0),
    val cardBackground: Color = Color(0xFFF3F3F3),
)

/** The dark palette, matching the dark Material scheme of AppThemeContent. */
val DarkHammerColors = HammerColors(
    error = Color(0xFFFF575A),
    textPrimary = Color(0xFFF3F3F3),
    textSecondary = Color(0xFFB0B0B0),
    iconPrimary = Color(0xFFF3F3F3),
    divider = Color(0xFF2E2E2E),
    cardBackground = Color(0xFF1E1E1E),
)
