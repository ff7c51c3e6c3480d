package com.brasario.compose.ui.components;

import androidx.compose.runtime.internal.a_2;

/**
 * Each field is created once when the class loads, and every toolbar use shares these three
 * instances.
 */
public abstract class ToolbarKt {
    public static final a_2 toolbarComposable1;
    public static final a_2 toolbarComposable2;
    public static final a_2 toolbarComposable3;

    static {
        toolbarComposable1 = new a_2(-92399223, ComposableSingletons$ToolbarKt$lambda_1$1.instance, false);
        toolbarComposable2 = new a_2(454686811, ComposableSingletons$ToolbarKt$lambda_2$1.instance, false);
        toolbarComposable3 = new a_2(212959957, ComposableSingletons$ToolbarKt$lambda_3$1.instance, false);
    }
}
