/*
 * Provides the app color palette to composable content through LocalColors, choosing a dark or
 * light palette. The caller's changed bits decide whether the body is skipped, and the defaults
 * step fills in forceDarkMode from the system night mode. The palette is remembered in the
 * composition. After the group ends, a restart block is registered that calls the theme again with
 * the same content and the resolved dark-mode flag.
 */
package com.brasario.compose.designsystem.theme;

import colors.AppColors;
import colors.DarkAppColors;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class AppThemeKt {
    /**
     * A true forceDarkMode argument is always kept; otherwise, outside the skip branch, it follows
     * the system night mode.
     */
    public static final void AppTheme(boolean forceDarkMode, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(1058369057);
        int dirty;
        if ((changed & 14) == 0) {
            dirty = changed | 2;
        } else {
            dirty = changed;
        }
        // When the masked change bits show the inputs as unchanged and the composer is skipping,
        // the whole body is skipped and no palette is provided again.
        if ((((changed & 112) == 0 ? dirty | (composer.changedInstance(content) ? 32 : 16) : dirty) & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // When bit 1 of changed is set and defaults are still valid, the defaults step is
            // skipped and forceDarkMode keeps the value passed in.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else if (forceDarkMode || (((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 48) == 32) {
                // Default: follow the system night mode
                forceDarkMode = true;
            } else {
                forceDarkMode = false;
            }
            composer.endDefaults();
            composer.startReplaceGroup(-167421863);
            // The colors are remembered across recompositions
            Object colors = composer.rememberedValue();
            // The palette is built only when nothing is remembered yet, so it follows the
            // dark-mode value seen at the first composition of this group.
            if (colors == Composer.Companion.getEmpty()) {
                if (forceDarkMode) {
                    colors = new DarkAppColors();
                } else {
                    colors = new AppColors();
                }
                composer.updateRememberedValue(colors);
            }
            AppColors appColors = (AppColors) colors;
            composer.endReplaceGroup();
            // The content runs inside CompositionLocalProvider, so LocalColors resolves to this
            // palette in all nested composables.
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(HammerThemeKt.LocalColors.provides(appColors),
                    ComposableLambdaKt.composableLambda(composer, -1747053855, true, new AppThemeKt$AppTheme$1(forceDarkMode, content)),
                    composer, 48);
        }
        ScopeUpdateScope pState = composer.endRestartGroup();
        if (pState != null) {
            pState.updateScope(new AppThemeKt$AppTheme$2(forceDarkMode, content, changed));
        }
    }
}
