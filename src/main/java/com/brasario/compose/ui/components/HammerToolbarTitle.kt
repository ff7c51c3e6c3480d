package com.brasario.compose.ui.components

import androidx.compose.material3.w_2
import androidx.compose.runtime.d_2
import brush.TextAlignment
import functions.CheckedChangeCallback
import kotlin.jvm.internal.Lambda
import modifier.EmptyModifier
import theme.TypeScale

/**
 * Title content lambda. It renders the given string with the toolbarTitle type scale.
 */
internal class HammerToolbarTitle(val title: String): Lambda<Any>(2), CheckedChangeCallback {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composerArg:d_2 = p1 as d_2
        val composer:d_2 = composerArg
        val i:Int = (p2 as Number).toInt()
        // Skips only when the changed flags allow it and the composer can skip
        if (((i and 11) != 2) || !composer.z()) {
            val it:EmptyModifier = EmptyModifier.instance
            // The style is resolved through the composer on every run that does not skip. Only the
            // title, modifier, alignment and style are set here.
            w_2.b(this@HammerToolbarTitle.title, it, 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 1, 0, null, TypeScale.style(TypeScale.toolbarTitle, composer).resolve(composer), composer, 48, 3072, 56828)
        } else {
            composer.N()
        }
        return Unit
    }
}
