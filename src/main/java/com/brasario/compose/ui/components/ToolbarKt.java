/*
 * Builds three composable lambdas once, when the class loads, and keeps them in static fields.
 * Each delegates to its own function in a ComposableSingletonsToolbarKt class and has its own
 * fixed key. Callers share the same instances instead of creating new lambdas.
 */
package com.brasario.compose.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ToolbarKt {
    public static final ComposableLambda toolbarComposable1;
    public static final ComposableLambda toolbarComposable2;
    public static final ComposableLambda toolbarComposable3;

    static {
        // Change tracking is off, and each lambda forwards the composer and changed bits
        // unchanged, then returns Unit.
        toolbarComposable1 = new ComposableLambdaImpl(-92399223, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            ComposableSingletonsToolbarKtLambda1Kt.ComposableSingletonsToolbarKtLambda1(composer, changed);
            return Unit.INSTANCE;
        });
        toolbarComposable2 = new ComposableLambdaImpl(454686811, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            ComposableSingletonsToolbarKtLambda2Kt.ComposableSingletonsToolbarKtLambda2(composer, changed);
            return Unit.INSTANCE;
        });
        toolbarComposable3 = new ComposableLambdaImpl(212959957, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            ComposableSingletonsToolbarKtLambda3Kt.ComposableSingletonsToolbarKtLambda3(composer, changed);
            return Unit.INSTANCE;
        });
    }
}
