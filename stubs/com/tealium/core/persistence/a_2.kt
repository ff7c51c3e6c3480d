// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.persistence

/**
 * The data layer: values stored under a key, each with an optional expiry (the project's own
 * expiry values, or null for the default).
 */
interface a_2 {
    fun putString(key: String, value: String, expiry: Any? = null)

    fun putLong(key: String, value: Long, expiry: Any? = null)
}
