// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core;

/** The Tealium environment an instance reports to. */
public enum Environment {
    DEV,
    QA,
    PROD
}
