/*
 * Gives the compose screens their colours, text styles and spacing. colors reads the LocalColors
 * composition local, so it returns whatever the enclosing theme provides. textStyles derives every
 * coloured style from onBackground. typography is built from a fresh textStyles together with
 * onPrimary and primary, so each read reallocates both. All three getters must run inside
 * composition.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brasario.compose.designsystem.theme.LocalColors
import hammertheme.HammerColors

/**
 * Entry to the app's design system inside AppTheme: the colours AppTheme provides, and the text
 * styles and spacing of the compose screens.
 */
object HammerTheme {
    val colors: HammerColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val textStyles: TextStyles
        @Composable @ReadOnlyComposable get() = TextStyles(MaterialTheme.colorScheme.onBackground)

    val typography: Typography
        @Composable @ReadOnlyComposable get() = Typography(textStyles, MaterialTheme.colorScheme.onPrimary, MaterialTheme.colorScheme.primary)

    val spacing: Spacing = Spacing()

    class Spacing(
        val small: Dp = 8.dp,
        val medium: Dp = 16.dp,
        val large: Dp = 24.dp,
    )

    /**
     * title and toolbarTitle hold identical values. button has no colour, and Typography gives it
     * one.
     */
    class TextStyles(textColor: androidx.compose.ui.graphics.Color) {
        val title = TextStyle(color = textColor, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        val body = TextStyle(color = textColor, fontSize = 14.sp)
        val button = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp)
        val toolbarTitle = TextStyle(color = textColor, fontWeight = FontWeight.Bold, fontSize = 18.sp)
    }

    /**
     * Wraps a single style, so callers write typography.body.regular.
     */
    class Body(val regular: TextStyle)

    /** Named styles of the app settings screens, built on [TextStyles]. */
    class Typography(val textStyles: TextStyles, onPrimary: androidx.compose.ui.graphics.Color, primary: androidx.compose.ui.graphics.Color) {
        val body = Body(textStyles.body)
        /**
         * copy keeps the bold 16sp of TextStyles.button and only replaces the colour, so a size
         * change there reaches both button styles.
         */
        val buttonPrimary = textStyles.button.copy(color = onPrimary)
        val buttonSecondary = textStyles.button.copy(color = primary)
        val label = textStyles.body.copy(fontWeight = FontWeight.Bold)
        /**
         * value and sectionHeader reuse the body and title instances directly. label is the only
         * derived variant: body made bold.
         */
        val value = textStyles.body
        val sectionHeader = textStyles.title
    }
}
