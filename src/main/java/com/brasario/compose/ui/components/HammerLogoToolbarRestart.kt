package com.brasario.compose.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Re-runs HammerLogoToolbar with the captured modifier, callback and colors. Both flag words are
 * left to the Compose compiler.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class HammerLogoToolbarRestart(val modifier: Modifier, val onBackClick: (() -> Unit)?, val colors: TopAppBarColors, val changedBits: Int, val changedBits2: Int): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val otherWithMask: Int = 1
        // Bit 1 is always set in the flags passed to the wrapping lambda; the Compose compiler
        // computes the flags of the call inside it.
        val content: @Composable () -> Unit = {
            com.brasario.compose.ui.components.HammerLogoToolbar(this@HammerLogoToolbarRestart.modifier, this@HammerLogoToolbarRestart.onBackClick, this@HammerLogoToolbarRestart.colors)
        }
        composableLambdaInstance(KEY, true, content).invoke(composer, this@HammerLogoToolbarRestart.changedBits or otherWithMask)
    }

    private companion object {
        const val KEY = 2_061_336_487
    }
}
