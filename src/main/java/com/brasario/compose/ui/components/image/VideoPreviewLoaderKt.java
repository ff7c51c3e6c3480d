/*
 * Builds four composable lambdas once, when the class loads, and stores them in static fields for
 * shared use. Each one wraps the shared instance of a numbered
 * ComposableSingletons$VideoPreviewLoaderKt lambda under its own fixed key, with change tracking
 * turned off.
 */
package com.brasario.compose.ui.components.image;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class VideoPreviewLoaderKt {
    public static final ComposableLambda videoPreviewLoaderComposable1;
    public static final ComposableLambda videoPreviewLoaderComposable2;
    public static final ComposableLambda videoPreviewLoaderComposable3;
    public static final ComposableLambda videoPreviewLoaderComposable4;

    static {
        videoPreviewLoaderComposable1 = new ComposableLambdaImpl(-1631653710, false, ComposableSingletons$VideoPreviewLoaderKt$lambda_1$1.instance);
        videoPreviewLoaderComposable2 = new ComposableLambdaImpl(739296301, false, ComposableSingletons$VideoPreviewLoaderKt$lambda_2$1.instance);
        videoPreviewLoaderComposable3 = new ComposableLambdaImpl(1195330534, false, ComposableSingletons$VideoPreviewLoaderKt$lambda_3$1.instance);
        videoPreviewLoaderComposable4 = new ComposableLambdaImpl(-1068121567, false, ComposableSingletons$VideoPreviewLoaderKt$lambda_4$1.instance);
    }
}
