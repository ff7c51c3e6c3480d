package com.google.gson.internal;

/**
 * One of the app's classes that the shrinker merged with others of the same shape; the tag tells which. As a
 * dependency module of {@link app.di.AppComponent} it holds no state of its own. As a default constructor of
 * Gson's reflective adapter it creates the collection for a declared type: tag 0 a LinkedHashSet (a Set field), tag 1 a ConcurrentSkipListMap (a ConcurrentNavigableMap field).
 */
public final class c_2 implements ObjectConstructor<Object> {
    public final int tag;

    public c_2(int tag) {
        this.tag = tag;
    }

    @Override
    public Object construct() {
        switch (tag) {
            case 0: return new java.util.LinkedHashSet<Object>();
            case 1: return new java.util.concurrent.ConcurrentSkipListMap<Object, Object>();
            default: throw new IllegalStateException("No default instance for tag " + tag);
        }
    }
}
