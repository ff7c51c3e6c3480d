// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.push;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A push as handed in: its extras, keyed by name. */
public class PushMessage {
    public static final String EXTRA_RICH_PUSH_ID = "com.urbanairship.rich_push_id";

    /** The extras. */
    public final Map<String, String> b;

    public PushMessage(Map<String, String> extras) {
        this.b = new HashMap<>(extras);
    }

    public PushMessage(Bundle extras) {
        this.b = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    b.put(key, String.valueOf(value));
                }
            }
        }
    }

    /** The rich push (message center) id, or null. */
    public String d() {
        return b.get(EXTRA_RICH_PUSH_ID);
    }

    @Override
    public String toString() {
        return "PushMessage" + b;
    }
}
