// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** A JSON array of {@link JsonValue}s. */
public class JsonList implements Iterable<JsonValue> {
    public static final JsonList EMPTY = new JsonList(Collections.<JsonValue>emptyList());

    private final List<JsonValue> list;

    public JsonList(List<JsonValue> list) {
        this.list = list == null ? Collections.<JsonValue>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(list));
    }

    public JsonValue get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    @Override
    public Iterator<JsonValue> iterator() {
        return list.iterator();
    }

    void write(StringBuilder out) {
        out.append('[');
        for (int index = 0; index < list.size(); index++) {
            if (index > 0) {
                out.append(',');
            }
            list.get(index).write(out);
        }
        out.append(']');
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        write(builder);
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonList && list.equals(((JsonList) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
