/*
 * Static spacing defaults: a small spacing from the spacing tokens and a fixed border width of 2.
 */
package ui2;

import tokens.SpacingTokens;

public abstract class SpacingDefaults {
    public static final int borderWidth;
    public static final float spacingSmall;

    static {
        spacingSmall = SpacingTokens.small;
        borderWidth = 2;
    }
}
