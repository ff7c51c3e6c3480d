// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.json;

/** JSON that can't be parsed or doesn't have the expected shape. */
public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
