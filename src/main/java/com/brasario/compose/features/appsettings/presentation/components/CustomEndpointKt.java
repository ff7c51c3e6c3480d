package com.brasario.compose.features.appsettings.presentation.components;

import androidx.compose.runtime.internal.a_2;

public abstract class CustomEndpointKt {
    public static final a_2 customEndpointComposable;

    static {
        // This is built once when the class loads and shared by every use.
        customEndpointComposable = new a_2(1493440735, ComposableSingletons$CustomEndpointKt$lambda_1$1.instance, false);
    }
}
