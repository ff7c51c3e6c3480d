package com.google.gson.internal;

import app.codec.Decoder;
import com.google.gson.JsonIOException;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * One of the app's classes that the shrinker merged with others of the same shape; the tag tells which. With tag
 * 8 it holds the creation extras of an activity's retained component in {@link #b}. With tag 0 it is a default
 * constructor of Gson's reflective adapter: {@link #b} is the declared {@code EnumSet<E>} type, and
 * {@link #construct()} creates the empty EnumSet of its element type. As the binary decoder of the codecs
 * ({@code app.codec.DoubleCodec}, {@code LongCodec}, {@code StringCodec}) {@link #b} is the
 * {@link DataInputStream} they read from, and {@link #k()} reads a string that
 * {@code app.codec.ApiProvider.writeString} wrote.
 */
public final class b_2 implements ObjectConstructor<Object>, Decoder {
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

    /** Reads a string in modified UTF-8 with its length prefix from the stream in {@link #b}. */
    public String k() throws IOException {
        return ((DataInputStream) b).readUTF();
    }
}
