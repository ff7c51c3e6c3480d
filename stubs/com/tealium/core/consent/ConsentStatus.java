// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.consent;

/** A user's consent status; {@link #a} is the value sent with consent events. */
public enum ConsentStatus {
    CONSENTED("consented"),
    NOT_CONSENTED("notConsented"),
    UNKNOWN("unknown");

    public final String a;

    ConsentStatus(String value) {
        this.a = value;
    }
}
