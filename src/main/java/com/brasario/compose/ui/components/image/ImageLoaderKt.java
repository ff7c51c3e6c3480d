package com.brasario.compose.ui.components.image;

import androidx.compose.runtime.internal.a_2;

/**
 * All four instances are built once when the class loads and shared by every caller. Each one
 * pairs a distinct fixed number with its own lambda.
 */
public abstract class ImageLoaderKt {
    public static final a_2 imageLoaderComposable1;
    public static final a_2 imageLoaderComposable2;
    public static final a_2 imageLoaderComposable3;
    public static final a_2 imageLoaderComposable4;

    static {
        imageLoaderComposable1 = new a_2(-2016671066, ComposableSingletons$ImageLoaderKt$lambda_1$1.instance, false);
        imageLoaderComposable2 = new a_2(-99761823, ComposableSingletons$ImageLoaderKt$lambda_2$1.instance, false);
        imageLoaderComposable3 = new a_2(-1637003046, ComposableSingletons$ImageLoaderKt$lambda_3$1.instance, false);
        imageLoaderComposable4 = new a_2(1100184149, ComposableSingletons$ImageLoaderKt$lambda_4$1.instance, false);
    }
}
