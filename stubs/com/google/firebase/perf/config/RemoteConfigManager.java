// Stand-in for the unserved Firebase Performance SDK (firebase-perf): only what the project uses.
package com.google.firebase.perf.config;

/** Holds the remotely configured performance settings. The stand-in fetches none. */
public class RemoteConfigManager {

    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
