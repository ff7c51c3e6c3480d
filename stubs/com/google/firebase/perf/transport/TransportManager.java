// Stand-in for the unserved Firebase Performance SDK (firebase-perf): only what the project uses.
package com.google.firebase.perf.transport;

/** Where stopped traces would be sent. The stand-in sends nothing; a trace keeps its own times and metrics. */
public class TransportManager {

    private static final TransportManager instance = new TransportManager();

    private TransportManager() {
    }

    public static TransportManager getInstance() {
        return instance;
    }
}
