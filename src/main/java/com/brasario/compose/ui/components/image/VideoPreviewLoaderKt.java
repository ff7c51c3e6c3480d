package com.brasario.compose.ui.components.image;

import androidx.compose.runtime.internal.a_2;

/**
 * All four are created once during static initialisation and then reused. Each one keeps its own
 * fixed number and lambda instance, and none is rebuilt per call.
 */
public abstract class VideoPreviewLoaderKt {
    public static final a_2 videoPreviewLoaderComposable1;
    public static final a_2 videoPreviewLoaderComposable2;
    public static final a_2 videoPreviewLoaderComposable3;
    public static final a_2 videoPreviewLoaderComposable4;

    static {
        videoPreviewLoaderComposable1 = new a_2(-1631653710, ComposableSingletons$VideoPreviewLoaderKt$lambda_1$1.instance, false);
        videoPreviewLoaderComposable2 = new a_2(739296301, ComposableSingletons$VideoPreviewLoaderKt$lambda_2$1.instance, false);
        videoPreviewLoaderComposable3 = new a_2(1195330534, ComposableSingletons$VideoPreviewLoaderKt$lambda_3$1.instance, false);
        videoPreviewLoaderComposable4 = new a_2(-1068121567, ComposableSingletons$VideoPreviewLoaderKt$lambda_4$1.instance, false);
    }
}
