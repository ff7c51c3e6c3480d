package com.brasario.compose.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Re-runs HammerToolbar with the captured title, modifier, callback and colors. Both flag words
 * are left to the Compose compiler.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class HammerPrimaryToolbar(val title: String, val modifier: Modifier, val onBackClick: (() -> Unit)?, val colors: TopAppBarColors, val changedBits: Int, val changedBits2: Int): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val otherWithMask: Int = 1
        // Bit 1 is always set in the flags passed to the wrapping lambda; the Compose compiler
        // computes the flags of the call inside it.
        val content: @Composable () -> Unit = {
            com.brasario.compose.ui.components.HammerToolbar(this@HammerPrimaryToolbar.title, this@HammerPrimaryToolbar.modifier, this@HammerPrimaryToolbar.onBackClick, this@HammerPrimaryToolbar.colors)
        }
        composableLambdaInstance(KEY, true, content).invoke(composer, this@HammerPrimaryToolbar.changedBits or otherWithMask)
    }

    private companion object {
        const val KEY = -1_642_503_190
    }
}
