package com.google.gson.internal;

/**
 * One of the app's classes that the shrinker merged with others of the same shape; the tag tells which. As a
 * dependency module of {@link app.di.AppComponent} it holds no state of its own. As a default constructor of
 * Gson's reflective adapter it creates the collection for a declared type: tag 0 an ArrayList (any other Collection field).
 */
public final class e_2 implements ObjectConstructor<Object> {
    public final int tag;

    public e_2(int tag) {
        this.tag = tag;
    }

    @Override
    public Object construct() {
        if (tag == 0) return new java.util.ArrayList<Object>();
        throw new IllegalStateException("No default instance for tag " + tag);
    }
}
