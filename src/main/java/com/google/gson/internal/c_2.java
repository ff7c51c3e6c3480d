package com.google.gson.internal;

/**
 * One of the app's classes that the shrinker merged with others of the same shape; the tag tells which. As a
 * dependency module of {@link app.di.AppComponent} it holds no state of its own.
 */
public final class c_2 {
    public final int tag;

    public c_2(int tag) {
        this.tag = tag;
    }
}
