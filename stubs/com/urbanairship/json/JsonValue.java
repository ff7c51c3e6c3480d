// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A JSON value: null, a string, a boolean, a number, a {@link JsonMap} or a {@link JsonList}. */
public class JsonValue {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /** Parses JSON text; null or empty text gives {@link #NULL}. */
    public static JsonValue n(String json) throws JsonException {
        if (json == null || json.isEmpty()) {
            return NULL;
        }
        try {
            return fromOrgJson(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    /** Wraps a string, boolean, number, map, list, JsonMap, JsonList or JsonValue. */
    static JsonValue wrap(Object object) throws JsonException {
        if (object == null) {
            return NULL;
        }
        if (object instanceof JsonValue) {
            return (JsonValue) object;
        }
        if (object instanceof JsonMap || object instanceof JsonList || object instanceof String
                || object instanceof Boolean) {
            return new JsonValue(object);
        }
        if (object instanceof Number) {
            double d = ((Number) object).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new JsonException("Invalid number: " + object);
            }
            return new JsonValue(object);
        }
        if (object instanceof Character) {
            return new JsonValue(object.toString());
        }
        if (object instanceof Map) {
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (entry.getKey() == null) {
                    throw new JsonException("Only string map keys are accepted.");
                }
                map.put(entry.getKey().toString(), wrap(entry.getValue()));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (object instanceof Iterable) {
            List<JsonValue> list = new ArrayList<>();
            for (Object item : (Iterable<?>) object) {
                list.add(wrap(item));
            }
            return new JsonValue(new JsonList(list));
        }
        throw new JsonException("Illegal object: " + object);
    }

    static JsonValue fromOrgJson(Object object) throws JsonException {
        if (object == null || object == JSONObject.NULL) {
            return NULL;
        }
        if (object instanceof JSONObject) {
            JSONObject json = (JSONObject) object;
            Map<String, JsonValue> map = new LinkedHashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromOrgJson(json.opt(key)));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (object instanceof JSONArray) {
            JSONArray array = (JSONArray) object;
            List<JsonValue> list = new ArrayList<>(array.length());
            for (int index = 0; index < array.length(); index++) {
                list.add(fromOrgJson(array.opt(index)));
            }
            return new JsonValue(new JsonList(list));
        }
        return wrap(object);
    }

    /** The map, or an empty map when this is not a map. */
    public JsonMap m() {
        return value instanceof JsonMap ? (JsonMap) value : JsonMap.EMPTY;
    }

    /** The map; throws when this is not a map. */
    public JsonMap p() throws JsonException {
        if (value instanceof JsonMap) {
            return (JsonMap) value;
        }
        throw new JsonException("Expected map: " + this);
    }

    /** The list, or an empty list when this is not a list. */
    public JsonList k() {
        return value instanceof JsonList ? (JsonList) value : JsonList.EMPTY;
    }

    /** The list; throws when this is not a list. */
    public JsonList o() throws JsonException {
        if (value instanceof JsonList) {
            return (JsonList) value;
        }
        throw new JsonException("Expected list: " + this);
    }

    /** The string, or null when this is not a string. */
    public String q() {
        return value instanceof String ? (String) value : null;
    }

    /** The string; throws when this is not a string. */
    public String i() throws JsonException {
        if (value instanceof String) {
            return (String) value;
        }
        throw new JsonException("Expected string: " + this);
    }

    /** The boolean, or the default when this is not a boolean. */
    public boolean a(boolean defaultValue) {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The number as a long, or the default when this is not a number. */
    public long f(long defaultValue) {
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    /** The number as an int, or the default when this is not a number. */
    public int c(int defaultValue) {
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /** The number as a double, or null when this is not a number. */
    public Double b() {
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    /** The JSON text. */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        write(builder);
        return builder.toString();
    }

    void write(StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            out.append(JSONObject.quote((String) value));
        } else if (value instanceof JsonMap) {
            ((JsonMap) value).write(out);
        } else if (value instanceof JsonList) {
            ((JsonList) value).write(out);
        } else if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            out.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d));
        } else {
            out.append(value);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JsonValue)) {
            return false;
        }
        Object otherValue = ((JsonValue) other).value;
        if (value == null || otherValue == null) {
            return value == otherValue;
        }
        if (value instanceof Number && otherValue instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) otherValue).doubleValue();
        }
        return value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        if (value instanceof Number) {
            return Double.valueOf(((Number) value).doubleValue()).hashCode();
        }
        return value == null ? 17 : value.hashCode();
    }
}
