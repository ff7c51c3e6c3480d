/*
 * Declares LocalColors, the composition local through which AppTheme passes its palette down.
 */
package com.brasario.compose.designsystem.theme;

import composeruntime.ProvidableLocal;

public abstract class HammerThemeKt {
    public static final ProvidableLocal LocalColors;

    static {
        LocalColors = new ProvidableLocal(HammerThemeKt$LocalColors$1.instance);
    }
}
