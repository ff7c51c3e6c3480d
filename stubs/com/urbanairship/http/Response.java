// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.http;

/** A response: the status {@link #a} and the parsed result {@link #b}. */
public class Response<T> {
    public final int a;
    public final T b;

    public Response(int status, T result) {
        this.a = status;
        this.b = result;
    }
}
