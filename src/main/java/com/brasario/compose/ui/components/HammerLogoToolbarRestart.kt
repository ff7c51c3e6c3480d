package com.brasario.compose.ui.components

import androidx.compose.runtime.d_2
import composition.ChangedFlags
import dao.AlarmDao
import functions.Action
import functions.CheckedChangeCallback
import kotlin.jvm.internal.Lambda
import modifier.UiModifier

/**
 * Re-runs HammerLogoToolbar with the captured modifier, callback and colors. The second flag word
 * is passed through unchanged.
 */
internal class HammerLogoToolbarRestart(val modifier: UiModifier, val onBackClick: Action?, val colors: AlarmDao, val changedBits: Int, val changedBits2: Int): Lambda<Any>(2), CheckedChangeCallback {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composerArg:d_2 = p1 as d_2
        val composer:d_2 = composerArg
        val otherWithMask:Int = 1
        // Bit 1 is always set in the first flag word before ChangedFlags.update.
        val changed:Int = ChangedFlags.update(this@HammerLogoToolbarRestart.changedBits or otherWithMask)
        com.brasario.compose.ui.components.HammerLogoToolbar(this@HammerLogoToolbarRestart.modifier, this@HammerLogoToolbarRestart.onBackClick, this@HammerLogoToolbarRestart.colors, composer, changed, this@HammerLogoToolbarRestart.changedBits2)
        return Unit
    }
}
