// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.json;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object: string keys in insertion order, each with a {@link JsonValue}. */
public class JsonMap implements Iterable<Map.Entry<String, JsonValue>> {
    public static final JsonMap EMPTY = new JsonMap(Collections.<String, JsonValue>emptyMap());

    private final Map<String, JsonValue> map;

    public JsonMap(Map<String, JsonValue> map) {
        this.map = map == null ? Collections.<String, JsonValue>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The value for the key, or null when the key is absent. */
    public JsonValue f(String key) {
        return map.get(key);
    }

    /** The value for the key, or {@link JsonValue#NULL} when the key is absent. */
    public JsonValue j(String key) {
        JsonValue value = map.get(key);
        return value != null ? value : JsonValue.NULL;
    }

    @Override
    public Iterator<Map.Entry<String, JsonValue>> iterator() {
        return map.entrySet().iterator();
    }

    void write(StringBuilder out) {
        out.append('{');
        boolean first = true;
        for (Map.Entry<String, JsonValue> entry : map.entrySet()) {
            if (!first) {
                out.append(',');
            }
            first = false;
            out.append(JSONObject.quote(entry.getKey())).append(':');
            entry.getValue().write(out);
        }
        out.append('}');
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        write(builder);
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonMap && map.equals(((JsonMap) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    public static final class Builder {
        private final Map<String, JsonValue> map = new LinkedHashMap<>();

        /** Copies every entry of the map; a later key replaces an earlier one. */
        public Builder putAll(JsonMap other) {
            if (other != null) {
                map.putAll(other.map);
            }
            return this;
        }

        public JsonMap build() {
            return new JsonMap(map);
        }
    }
}
