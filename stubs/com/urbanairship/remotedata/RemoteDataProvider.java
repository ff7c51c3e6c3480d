// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.remotedata;

/** A source of remote data. */
public abstract class RemoteDataProvider {
    /** How a refresh ended. */
    public enum RefreshResult {
        NEW_DATA,
        SKIPPED,
        FAILED
    }
}
