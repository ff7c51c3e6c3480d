// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.persistence;

/** How a stored value is written; the project stores strings. */
public enum Serialization {
    STRING
}
