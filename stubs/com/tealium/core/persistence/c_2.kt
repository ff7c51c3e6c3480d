// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.persistence

import java.util.concurrent.ConcurrentHashMap

/**
 * The database helper. The stand-in has no database file: each table is a list in memory.
 */
open class c_2 {

    private val tables = ConcurrentHashMap<String, MutableList<Any>>()

    /** The rows of [name], created empty on first use. */
    internal fun table(name: String): MutableList<Any> =
        tables.getOrPut(name) { java.util.Collections.synchronizedList(ArrayList()) }
}
