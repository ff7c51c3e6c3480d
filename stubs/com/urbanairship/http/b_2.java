// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.http;

/** A request session on the HTTP client {@link #b}. */
public class b_2 {
    public final a_2 b;

    public b_2(a_2 client) {
        this.b = client;
    }

    public Response<Object> a(Object request, Object parser) throws RequestException {
        return b.b(request, parser);
    }
}
