package com.brasario.compose.ui.components

import androidx.compose.material3.c_2
import androidx.compose.runtime.d_2
import androidx.compose.ui.platform.e_2
import composition.Remembered
import functions.Action
import functions.CheckedChangeCallback
import kotlin.jvm.internal.Lambda
import modifier.EmptyModifier
import modifier.UiModifier

/**
 * Adapts the back callback to a zero-argument Action that always returns Unit, whatever the
 * callback itself returns.
 */
internal class HammerLogoToolbarBackClick(val onBackClick: Action): Lambda<Any>(0), Action {
    override fun invoke(): Any {
        onBackClick.invoke()
        return Unit
    }
}

/**
 * Content lambda that takes the composer and the changed flags. A null onBackClick emits nothing,
 * so the toolbar then has no back button.
 */
internal class HammerLogoToolbarContent(val onBackClick: Action?): Lambda<Any>(2), CheckedChangeCallback {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composerArg:d_2 = p1 as d_2
        val composer:d_2 = composerArg
        val i:Int = (p2 as Number).toInt()
        // Skips only when the changed flags allow it and the composer can skip
        if (((i and 11) != 2) || !composer.z()) {
            val backAction:Action? = this@HammerLogoToolbarContent.onBackClick
            if (backAction != null) {
                // The "button_back" tag goes on the button's modifier whenever a button is
                // emitted.
                val modifier:UiModifier = e_2.f(EmptyModifier.instance, "button_back")
                composer.T(1187620932)
                val changed:Boolean = composer.f(backAction)
                var remembered:Any? = composer.I()
                // Reuses the remembered click handler unless the callback changed
                if (changed || remembered === Remembered.empty) {
                    remembered = HammerLogoToolbarBackClick(backAction)
                    composer.c0(remembered)
                }
                val onClick:Action = remembered as Action
                composer.q(false)
                c_2.d(onClick, modifier, false, null, null, ToolbarSingletons.logoBackButtonContent, composer, 196656)
            }
        } else {
            composer.N()
        }
        return Unit
    }
}
