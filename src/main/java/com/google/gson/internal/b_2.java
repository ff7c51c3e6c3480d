package com.google.gson.internal;

/**
 * One of the app's classes that the shrinker merged with others of the same shape; the tag tells which. With tag
 * 8 it holds the creation extras of an activity's retained component in {@link #b}.
 */
public final class b_2 {
    public final int tag;
    public Object b;

    public b_2(int tag) {
        this.tag = tag;
    }

    public b_2(int tag, Object b) {
        this.tag = tag;
        this.b = b;
    }
}
