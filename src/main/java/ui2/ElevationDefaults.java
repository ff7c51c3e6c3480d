/*
 * Exposes the elevation token level as a static default elevation.
 */
package ui2;

import tokens.ElevationTokens;

public abstract class ElevationDefaults {
    public static final float elevation;

    static {
        elevation = ElevationTokens.level;
    }
}
