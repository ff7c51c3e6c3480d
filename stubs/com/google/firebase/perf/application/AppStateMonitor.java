// Stand-in for the unserved Firebase Performance SDK (firebase-perf): only what the project uses.
package com.google.firebase.perf.application;

/** Watches whether the app is in the foreground, for the traces it starts. The stand-in watches nothing. */
public class AppStateMonitor {

    private static final AppStateMonitor instance = new AppStateMonitor();

    private AppStateMonitor() {
    }

    public static AppStateMonitor getInstance() {
        return instance;
    }
}
