// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.http;

/** An HTTP request that could not be made. */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
