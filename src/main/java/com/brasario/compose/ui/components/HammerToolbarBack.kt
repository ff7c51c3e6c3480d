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

internal class HammerToolbarBackClick(val onBackClick: Action): Lambda<Any>(0), Action {
    override fun invoke(): Any {
        onBackClick.invoke()
        return Unit
    }
}

/**
 * Same as the logo toolbar content, but it shows backButtonContent. When onBackClick is null,
 * nothing is emitted and no back button appears.
 */
internal class HammerToolbarBack(val onBackClick: Action?): Lambda<Any>(2), CheckedChangeCallback {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composerArg:d_2 = p1 as d_2
        val composer:d_2 = composerArg
        val i:Int = (p2 as Number).toInt()
        // Skips only when the changed flags allow it and the composer can skip
        if (((i and 11) != 2) || !composer.z()) {
            val backAction:Action? = this@HammerToolbarBack.onBackClick
            // The tagged button exists only while a callback is supplied.
            if (backAction != null) {
                val modifier:UiModifier = e_2.f(EmptyModifier.instance, "button_back")
                composer.T(439649413)
                val changed:Boolean = composer.f(backAction)
                var remembered:Any? = composer.I()
                // Reuses the remembered click handler unless the callback changed
                if (changed || remembered === Remembered.empty) {
                    remembered = HammerToolbarBackClick(backAction)
                    composer.c0(remembered)
                }
                val onClick:Action = remembered as Action
                composer.q(false)
                c_2.d(onClick, modifier, false, null, null, ToolbarSingletons.backButtonContent, composer, 196656)
            }
        } else {
            composer.N()
        }
        return Unit
    }
}
