/*
 * Provides a shared default platform text style, with no platform span style and a default
 * paragraph style, plus a plain int equality helper.
 */
package ui2;

import androidx.compose.ui.text.PlatformTextStyle;

import androidx.compose.ui.text.PlatformParagraphStyle;

public abstract class TextDefaults {
    public static final PlatformTextStyle defaultStyle;

    static {
        defaultStyle = new PlatformTextStyle(null, new PlatformParagraphStyle());
    }

    public static final boolean intsEqual(final int n, final int i) {
        return n == i;
    }
}
