// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.actions;

import com.urbanairship.json.JsonValue;

/** The value an action runs with. */
public class ActionValue {
    public final JsonValue a;

    public ActionValue(JsonValue value) {
        this.a = value == null ? JsonValue.NULL : value;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
