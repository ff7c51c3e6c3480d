// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.channel;

import java.util.Map;

/** A view on a channel together with its data store. */
public class c_2 {
    public final f_2 a;
    public final Map<String, Object> b;

    public c_2(f_2 channel, Map<String, Object> store) {
        this.a = channel;
        this.b = store;
    }
}
