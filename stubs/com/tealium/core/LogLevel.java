// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core;

/** How much the SDK logs; the project only selects PROD. */
public enum LogLevel {
    PROD
}
