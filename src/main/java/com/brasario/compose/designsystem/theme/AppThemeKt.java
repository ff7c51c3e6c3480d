package com.brasario.compose.designsystem.theme;

import colors.AppColors;
import colors.DarkAppColors;

import composables.ComposableLambdas;

import composeruntime.EmptyValue;
import composeruntime.RecomposeScope;

import android.content.res.Configuration;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.internal.a_2;
import androidx.compose.ui.platform.f_2;

public abstract class AppThemeKt {
    /**
     * The forceDarkMode argument is kept only on the skip branch; otherwise it is replaced by the
     * system night mode.
     */
    public static final void AppTheme(boolean forceDarkMode, a_2 content, d_2 composer, int changed) {
        composer.U(1058369057);
        int dirty;
        if ((changed & 14) == 0) {
            dirty = changed | 2;
        } else {
            dirty = changed;
        }
        if ((((changed & 112) == 0 ? dirty | (composer.h(content) ? 32 : 16) : dirty) & 91) == 18 && composer.z()) {
            composer.N();
        } else {
            composer.P();
            if ((changed & 1) != 0 && !composer.y()) {
                composer.N();
            } else if ((((Configuration) composer.k(f_2.a)).uiMode & 48) == 32) {
                // Default: follow the system night mode
                forceDarkMode = true;
            } else {
                forceDarkMode = false;
            }
            composer.r();
            composer.T(-167421863);
            // The colors are remembered across recompositions
            Object colors = composer.I();
            // The palette is chosen only on the first composition. Later dark-mode changes keep
            // the palette already stored.
            if (colors == EmptyValue.EMPTY) {
                if (forceDarkMode) {
                    colors = new DarkAppColors();
                } else {
                    colors = new AppColors();
                }
                composer.c0(colors);
            }
            AppColors appColors = (AppColors) colors;
            composer.q(false);
            androidx.compose.runtime.e_2.a(HammerThemeKt.LocalColors.provides(appColors),
                    ComposableLambdas.composableLambda(-1747053855, composer, new AppThemeKt$AppTheme$1(forceDarkMode, content)),
                    composer, 48);
        }
        // The stored block lets this scope re-run AppTheme with the same arguments.
        RecomposeScope pState = composer.s();
        if (pState != null) {
            pState.updateBlock = new AppThemeKt$AppTheme$2(forceDarkMode, content, changed);
        }
    }
}
