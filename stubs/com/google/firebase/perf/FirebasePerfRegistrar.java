// Stand-in for the unserved Firebase Performance SDK (firebase-perf): only what the project uses.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

/** Registers the performance component with Firebase. */
public class FirebasePerfRegistrar {

    /** The component factory: a performance component for the container's app. */
    public static Object a(ComponentContainer container) {
        return new FirebasePerformance(container.get(FirebaseApp.class));
    }
}
