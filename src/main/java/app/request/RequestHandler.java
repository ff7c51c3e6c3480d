/*
 * Contract for running one request. An action type, insertion-ordered parameters and a body go in,
 * any object comes out, and failures may throw.
 */
package app.request;

import java.util.LinkedHashMap;

public interface RequestHandler {

    Object execute2(
            int actionType,
            LinkedHashMap params,
            String body) throws Exception;
}
