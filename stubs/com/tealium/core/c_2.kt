// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core

import com.tealium.core.persistence.a_2 as DataLayer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Tealium instance. Nothing is sent anywhere: the data layer is kept in memory and every
 * tracked event is kept in [dispatches] in the order it was tracked.
 *
 * @param config the project's module configuration; the stand-in only keeps it.
 * @param onReady run with the new instance once it is set up, when given.
 */
class c_2(val config: Any, onReady: ((c_2) -> Unit)?) {

    /** The in-memory data layer. */
    val dataLayer: DataLayer = InMemoryDataLayer()

    /** Every event handed to [a], oldest first. */
    val dispatches: MutableList<Any> = CopyOnWriteArrayList()

    /** A switch the project turns off right after creating the instance. */
    val z = Switch()

    init {
        onReady?.invoke(this)
    }

    /** Tracks [event]: it is kept in [dispatches]. */
    fun a(event: Any) {
        dispatches.add(event)
    }

    class Switch {
        /** Stored as set; the stand-in has nothing that reads it. */
        @JvmField
        var d: Boolean = true
    }

    private class InMemoryDataLayer : DataLayer {
        private val values = ConcurrentHashMap<String, Any>()

        override fun putString(key: String, value: String, expiry: Any?) {
            values[key] = value
        }

        override fun putLong(key: String, value: Long, expiry: Any?) {
            values[key] = value
        }
    }

    companion object {
        /** Instances by name. */
        @JvmField
        val A: MutableMap<String, c_2> = ConcurrentHashMap()
    }
}
