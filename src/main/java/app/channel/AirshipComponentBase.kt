package app.channel

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.MenuItem
import com.urbanairship.UALog
import com.urbanairship.UAirship
import items.Item
import items.ItemEvent
import j.B_2
import model.Settings
import receivers.DispatchingReceiver
import util.Clock
import util.StringChecks
import w.F_2
import w1.a_2
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

abstract class AirshipComponentBase {

    /**
     * Each constructor puts different types into pendingValue and auxiliary. A method works only
     * on an instance built by the constructor whose types it casts to.
     */
    constructor(b: Clock) {
        pendingValue = ArrayList<AttributeMutation>()
        auxiliary = b
    }
    constructor(b: B_2) {
        auxiliary = b
    }
    constructor(context: Context) {
        pendingValue = context
    }

    constructor(i: Int, z: Boolean) {
        initWithMode(i, z)
    }

    // Mode 5 stores an id and the current time; any other mode allocates the position buffer.
    private fun initWithMode(i: Int, z: Boolean) { when(i) {
        5 -> initWithTime(System.currentTimeMillis())
        else -> auxiliary = IntArray(2)
    } }
    constructor(l: Long) {
        initWithTime(l)
    }
    private fun initWithTime(l: Long) {
        val uuid: UUID = UUID.randomUUID()
        pendingValue = uuid.toString()
        // Milliseconds become seconds with three decimals, e.g. 1500 gives "1.500".
        auxiliary = String.format(Locale.US, "%.3f", l / 1000.0)
    }
    /**
     * A count of 0 leaves an empty list.
     */
    constructor(count: Int) {
        pendingValue = ArrayList<Item>()
        for (i in 0 until count) {
            @Suppress("UNCHECKED_CAST")
            (pendingValue as ArrayList<Item>).add(Item())
        }
    }

    var pendingValue: Any? = null
    var auxiliary: Any? = null

    /**
     * Registers the receiver for the actions of [getIntentFilter].
     *
     * Does nothing if the filter has no actions.
     */
    open fun registerReceiver() {
        // Unregistering first stops the receiver from being registered twice. With an empty
        // filter, no receiver is left registered.
        unregisterReceiver()
        val filter: IntentFilter = getIntentFilter()
        if (filter.countActions() == 0) {
            return
        }
        // The receiver is created once and reused across registrations.
        if (pendingValue as DispatchingReceiver? == null) {
            pendingValue = DispatchingReceiver(7, this)
        }
        (auxiliary as B_2).k.registerReceiver(pendingValue as DispatchingReceiver?, filter)
    }

    /**
     * Unregisters the receiver if one is registered.
     */
    open fun unregisterReceiver() {
        val receiver: DispatchingReceiver? = pendingValue as DispatchingReceiver?
        if (receiver != null) {
            try {
                (auxiliary as B_2).k.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Ignored: the receiver was not registered.
            }
            // Cleared even when unregistering failed, so the next registration starts fresh.
            pendingValue = null
        }
    }

    /**
     * Creates the IntentFilter for the broadcasts that the receiver should receive.
     *
     * @see registerReceiver
     */
    abstract fun getIntentFilter(): IntentFilter

    /**
     * Wraps a support menu item, reusing the wrapper created for it before.
     *
     * @param menuItem Menu item to wrap.
     * @return The wrapper for a support menu item, otherwise `menuItem` itself.
     */
    open fun wrapMenuItem(menuItem: MenuItem?): MenuItem? {
        // Null and plain items are returned unchanged.
        if (menuItem !is a_2) {
            return menuItem
        }

        val standardItem: a_2 = menuItem
        // The cache is created lazily. The same item always maps to the same wrapper.
        if (auxiliary as F_2<MenuItem?, MenuItem?>? == null) {
            auxiliary = F_2<MenuItem?, MenuItem?>()
        }
        @Suppress("UNCHECKED_CAST")
        var menuItemWrapper: MenuItem? = (auxiliary as F_2<MenuItem?, MenuItem?>)[standardItem] as MenuItem?
        if (menuItemWrapper == null) {
             menuItemWrapper = p.t_2(pendingValue as Context?, standardItem)
            @Suppress("UNCHECKED_CAST")
            (auxiliary as F_2<MenuItem?, MenuItem?>).put(standardItem, menuItemWrapper)
        }
        return menuItemWrapper
    }

    open fun applyMutations() {
        @Suppress("UNCHECKED_CAST")
        val mutations = pendingValue as ArrayList<AttributeMutation>
        // An empty list never reaches applyBatch.
        if (mutations.size == 0) {
            return
        }

        // Every mutation in the batch shares one timestamp.
        val now: Long = System.currentTimeMillis()
        val payloads = ArrayList<Any?>()
        for (attributeMutation in mutations) {
            try {
                payloads.add(attributeMutation.toUpdate(now))
            } catch (e: IllegalArgumentException) {
                UALog.e(e, "Invalid attribute mutation.")
            }
        }
        applyBatch(AttributeUpdates.collapse(payloads))
    }

    companion object {
        private const val STATUS_NONE = "none"
        private const val STATUS_CELL = "cell"
        private const val STATUS_WIFI = "wifi"
        private const val STATUS_WIMAX = "wimax"

        /**
         * Determines the connection type.
         *
         * @return The connection type.
         */
        @JvmStatic
        fun connectionType(): String {
            val connectivityManager =
                UAirship.b().getSystemService("connectivity") as ConnectivityManager?
            val activeNetworkInfo = connectivityManager?.activeNetworkInfo
            // No connectivity service or no active network maps to -1, and so to "none".
            val activeNetworkType =
                if (activeNetworkInfo != null) activeNetworkInfo.type else -1

            // Network types not listed here, such as ethernet, also report "none".
            when (activeNetworkType) {
                ConnectivityManager.TYPE_MOBILE -> return STATUS_CELL
                ConnectivityManager.TYPE_WIFI -> return STATUS_WIFI
                ConnectivityManager.TYPE_WIMAX -> return STATUS_WIMAX
                else -> return STATUS_NONE
            }
        }

        /**
         * Checks whether an attribute field is empty or too long.
         *
         * @param name attribute field
         * @return true if the field is empty or too long, otherwise false
         */
        @JvmStatic
        fun isInvalidField(name: String?): Boolean {
            if (StringChecks.isEmpty(name)) {
                UALog.e("Attribute fields cannot be empty.")
                return true
            }
            // The limit is inclusive: 1024 characters pass and 1025 fail.
            if (name!!.length > 1024L) {
                UALog.e(
                    "Attribute field inputs cannot be greater than %s characters in length",
                    1024L
                )
                return true
            }
            return false
        }

        /**
         * Determines the connection subtype.
         *
         * @return The connection subtype.
         */
        @JvmStatic
        fun connectionSubtype(): String? {
            try {
                val connectivityManager =
                    UAirship.b().getSystemService("connectivity") as ConnectivityManager?
                val activeNetworkInfo = connectivityManager?.activeNetworkInfo
                // No active network yields an empty string rather than null.
                return if (activeNetworkInfo != null) {
                    activeNetworkInfo.subtypeName
                } else {
                    ""
                }
            } catch (e: ClassCastException) {
                UALog.e("Connection subtype lookup failed", e)
                return ""
            }
        }

        /**
         * Returns (a - b) / c.
         *
         * @param a An int number.
         * @param b An int number.
         * @param c An int number.
         * @return (a - b) / c
         */
        @JvmStatic
        fun normalizedOffset(a: Int, b: Int, c: Int): Float {
            // Float division, e.g. (10, 4, 4) gives 1.5. With c = 0 the result is infinite, or NaN
            // when a equals b.
            return (a - b) / c.toFloat()
        }
    }

    abstract val name: String?

    abstract fun onStop()

    abstract fun onEvent(event: ItemEvent)

    abstract fun refresh()

    abstract fun reset()

    abstract fun update()

    open fun getPositions(start: Int, end: Int): IntArray? {
        // Negative or equal positions return null.
        if (start >= 0 && end >= 0 && start != end) {
            // The same buffer is returned on every call, so a later call overwrites earlier
            // results. Callers must copy values they keep.
            val positions = auxiliary as IntArray
            positions[0] = start
            positions[1] = end
            return positions
        }
        return null
    }

    open fun getText(): String {
        // Only the Long and mode-5 constructors set this text. Otherwise the call throws.
        return pendingValue as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    open fun isEnabled(): Boolean {
        return true
    }

    abstract fun getSettings(): Settings?

    abstract fun applyBatch(mutations: ArrayList<*>)

    abstract fun release()

    abstract fun getCount(): Int

    abstract fun getIdsFor(position: Int): IntArray?

    abstract fun getIdsBefore(position: Int): IntArray?

    abstract fun flush()
}
