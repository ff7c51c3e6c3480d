/*
 * Holds default button sizes and paddings as static constants and builds padding and color values
 * from design tokens. paddingValues runs inside a Compose replace group and fills unset arguments
 * from tokens. colors builds a palette's button colors once and caches them on that palette.
 */
package ui2;

import layout.PaddingValues;

import tokens.ButtonTokens;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

import colorspace.Color;

public abstract class ButtonDefaults {
    public static final PaddingValues defaultPadding;
    public static final float minHeight;
    public static final float minWidth;
    public static final PaddingValues textPadding;

    static {
        defaultPadding = new PaddingValues(24, 8, 24, 8);
        androidx.compose.foundation.layout.f_2.b(16, 8, 24, 8);
        textPadding = new PaddingValues(12, 8, 12, 8);
        androidx.compose.foundation.layout.f_2.b(12, 8, 16, 8);
        minHeight = 40;
        minWidth = 58;
        final float left = ButtonTokens.left;
    }

    /**
     * Bit 0 of n marks padding as unset and bit 1 marks otherPadding as unset. With n = 3 both
     * come from ButtonTokens, and with n = 0 both arguments are kept. Right, bottom and spacing
     * always come from tokens.
     */
    public static ButtonPadding paddingValues(float padding, float otherPadding, final androidx.compose.runtime.Composer composer, int n) {
        // The start and end calls must pair; they do, because the method has no early return.
        composer.startReplaceGroup(1827791191);
        if ((n & 0x1) != 0x0) {
            padding = ButtonTokens.left;
        }
        if ((n & 0x2) != 0x0) {
            otherPadding = ButtonTokens.top;
        }
        final float right = ButtonTokens.right;
        final float bottom = ButtonTokens.bottom;
        final float spacing = ButtonTokens.spacing;
        final ButtonPadding buttonPadding = new ButtonPadding(padding, otherPadding, right, bottom, spacing);
        composer.endReplaceGroup();
        return buttonPadding;
    }

    /**
     * Builds the colors on the first call for a palette and stores them in cachedButtonColors, so
     * later calls return that same object.
     */
    public static ButtonColors colors(final ColorPalette palette) {
        ButtonColors buttonColors = palette.cachedButtonColors;
        if (buttonColors == null) {
            // The disabled container and content colors are the token colors at 12% and 38% alpha.
            buttonColors = new ButtonColors(androidx.compose.material3.d_2.c(palette, ColorSchemeKeyTokens.Primary), androidx.compose.material3.d_2.c(palette, ButtonTokens.contentColor), Color.withAlpha(0.12f, androidx.compose.material3.d_2.c(palette, ButtonTokens.disabledContainerColor)), Color.withAlpha(0.38f, androidx.compose.material3.d_2.c(palette, ButtonTokens.disabledContentColor)));
            palette.cachedButtonColors = buttonColors;
        }
        return buttonColors;
    }
}
