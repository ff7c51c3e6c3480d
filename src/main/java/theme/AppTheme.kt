/*
 * Gives the review composables their design tokens. The colors and typography getters read
 * MaterialTheme at the moment they are accessed, so they only work inside composition, and each
 * read builds a new wrapper from the current scheme. shapes is passed through unchanged. spacing
 * and dimensions are single instances built once, with fixed dp values.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The design system of the review screens inside AppTheme: the colours, shapes and type of the
 * Material theme, with the app's own rating, empty-state and link colours, spacing and sizes.
 */
object AppTheme {
    val colors: Colors
        @Composable @ReadOnlyComposable get() = Colors(MaterialTheme.colorScheme)

    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = MaterialTheme.shapes

    val typography: Typography
        @Composable @ReadOnlyComposable get() = Typography(MaterialTheme.typography)

    val spacing = Spacing()

    val dimensions = Dimensions()

    /**
     * The scheme-based colours follow the current Material colours; link uses primary, and the
     * empty-state pair uses onSurfaceVariant on surfaceVariant. The two star colours are fixed
     * literals that stay the same under every scheme.
     */
    class Colors(scheme: ColorScheme) {
        val outline = scheme.outline
        val onSurface = scheme.onSurface
        val onSurfaceVariant = scheme.onSurfaceVariant
        val link = scheme.primary
        val emptyStateContent = scheme.onSurfaceVariant
        val emptyStateBackground = scheme.surfaceVariant
        val ratingText = scheme.onSurface
        val starFilled = Color(0xFFFFB400)
        val starEmpty = Color(0xFFD6D6D6)
    }

    class Typography(material: androidx.compose.material3.Typography) {
        val bodyMedium = material.bodyMedium
        val titleSmall = material.titleSmall
        /**
         * This style has no colour, so Compose text drawn with it takes its colour from the
         * surrounding content colour.
         */
        val button = TextStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp)
    }

    class Spacing(
        val extraExtraSmall: Dp = 4.dp,
        val extraSmall: Dp = 6.dp,
        val small: Dp = 12.dp,
    )

    class Dimensions(
        val ratingSpacing: Dp = 4.dp,
        val starPadding: Dp = 1.dp,
    )
}
