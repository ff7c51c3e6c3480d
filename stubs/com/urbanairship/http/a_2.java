// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.http;

/**
 * The Airship HTTP client. Airship's servers can't be reached from this build, so every request
 * fails with a {@link RequestException} and the parser is never called.
 */
public class a_2 {
    public Response<Object> b(Object request, Object parser) throws RequestException {
        throw new RequestException("Airship request not sent, its servers are not reachable: " + request);
    }
}
