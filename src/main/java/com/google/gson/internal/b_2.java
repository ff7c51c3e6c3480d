package com.google.gson.internal;

import com.google.gson.JsonIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * One of the app's classes that the shrinker merged with others of the same shape; the tag tells which. With tag
 * 8 it holds the creation extras of an activity's retained component in {@link #b}. With tag 0 it is a default
 * constructor of Gson's reflective adapter: {@link #b} is the declared {@code EnumSet<E>} type, and
 * {@link #construct()} creates the empty EnumSet of its element type.
 */
public final class b_2 implements ObjectConstructor<Object> {
    public final int tag;
    public Object b;

    public b_2(int tag) {
        this.tag = tag;
    }

    public b_2(int tag, Object b) {
        this.tag = tag;
        this.b = b;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object construct() {
        Type type = (Type) b;
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }
        }
        throw new JsonIOException("Invalid EnumSet type: " + type);
    }
}
