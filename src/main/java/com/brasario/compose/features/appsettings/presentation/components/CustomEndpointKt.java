/*
 * Builds one composable lambda once, at class load, wrapping the shared lambda from
 * ComposableSingletonsCustomEndpointKtKt under a fixed key, with change tracking off.
 */
package com.brasario.compose.features.appsettings.presentation.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class CustomEndpointKt {
    public static final ComposableLambda customEndpointComposable;

    static {
        customEndpointComposable = new ComposableLambdaImpl(1493440735, false, ComposableSingletonsCustomEndpointKtKt.getLAMBDA_1());
    }
}
