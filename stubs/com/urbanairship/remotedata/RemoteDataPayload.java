// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.remotedata;

import com.urbanairship.json.JsonMap;

/** One remote data payload: its type, its timestamp and its data. */
public class RemoteDataPayload {
    public final String type;
    public final long timestamp;
    public final JsonMap data;

    public RemoteDataPayload(String type, long timestamp, JsonMap data) {
        this.type = type;
        this.timestamp = timestamp;
        this.data = data == null ? JsonMap.EMPTY : data;
    }
}
