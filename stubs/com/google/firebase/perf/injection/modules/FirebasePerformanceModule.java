// Stand-in for the unserved Firebase Performance SDK (firebase-perf): only what the project uses.
package com.google.firebase.perf.injection.modules;

/** The dependency module whose bindings (settings, remote config, sessions) the app's providers build. */
public class FirebasePerformanceModule {
}
