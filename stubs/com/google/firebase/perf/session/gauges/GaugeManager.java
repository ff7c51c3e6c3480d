// Stand-in for the unserved Firebase Performance SDK (firebase-perf): only what the project uses.
package com.google.firebase.perf.session.gauges;

/** Collects device gauges (CPU, memory) for traces. The stand-in collects none. */
public class GaugeManager {

    private static final GaugeManager instance = new GaugeManager();

    private GaugeManager() {
    }

    public static GaugeManager getInstance() {
        return instance;
    }
}
