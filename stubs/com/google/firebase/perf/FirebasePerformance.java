// Stand-in for the unserved Firebase Performance SDK (firebase-perf): only what the project uses.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;

/** The performance component of a Firebase app. The stand-in collects and sends nothing. */
public class FirebasePerformance {

    private final FirebaseApp app;

    FirebasePerformance(FirebaseApp app) {
        this.app = app;
    }
}
