package com.google.gson.internal;

import com.google.gson.JsonIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * One of the app's classes that the shrinker merged with others of the same shape; the tag tells which. Tag 0
 * creates the empty EnumSet of a declared {@code EnumSet<E>} field.
 */
public final class b_2 implements ObjectConstructor<Object> {
    public final int tag;
    private final Type type;

    public b_2(int tag, Type type) {
        this.tag = tag;
        this.type = type;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object construct() {
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }
        }
        throw new JsonIOException("Invalid EnumSet type: " + type);
    }
}
