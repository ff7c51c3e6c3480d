// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.remoteconfig;

import com.urbanairship.UALog;
import com.urbanairship.json.JsonMap;

/** Takes the remote config merged from the remote data payloads and keeps the latest one in {@link #a}. */
public class a_2 {
    public volatile JsonMap a = JsonMap.EMPTY;

    public void h(JsonMap config) {
        a = config == null ? JsonMap.EMPTY : config;
        UALog.v("Remote config updated: %s", a);
    }
}
