/*
 * Builds four composable lambdas once, at class load, and keeps them in static fields. Each one
 * wraps the shared instance of a numbered ComposableSingletons$ImageLoaderKt lambda under its own
 * fixed key, with change tracking off.
 */
package com.brasario.compose.ui.components.image;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ImageLoaderKt {
    public static final ComposableLambda imageLoaderComposable1;
    public static final ComposableLambda imageLoaderComposable2;
    public static final ComposableLambda imageLoaderComposable3;
    public static final ComposableLambda imageLoaderComposable4;

    static {
        imageLoaderComposable1 = new ComposableLambdaImpl(-2016671066, false, ComposableSingletons$ImageLoaderKt$lambda_1$1.instance);
        imageLoaderComposable2 = new ComposableLambdaImpl(-99761823, false, ComposableSingletons$ImageLoaderKt$lambda_2$1.instance);
        imageLoaderComposable3 = new ComposableLambdaImpl(-1637003046, false, ComposableSingletons$ImageLoaderKt$lambda_3$1.instance);
        imageLoaderComposable4 = new ComposableLambdaImpl(1100184149, false, ComposableSingletons$ImageLoaderKt$lambda_4$1.instance);
    }
}
