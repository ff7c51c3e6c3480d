/*
 * Publishes the app's dynamic launcher shortcuts. The same class also serves as a polling data
 * sink, a state-flow poster and two memoized type resolvers, all sharing the untyped slots first
 * and second. The constructor used fixes which of those roles an instance can play, because each
 * method casts the slots it reads to the types that constructor stored. Calling a method meant for
 * another role throws on that cast. Both resolvers keep a cache in second and a compute function
 * in first, and they look in the cache before invoking the function.
 */
package shortcuts

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import crashreporting.CrashReporter
import flows.StateFlowView
import kotlinx.coroutines.flow.MutableStateFlow
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import nl.brasario.auctionplatform.util.ShortcutManager
import polling.PollingCallback
import polling.PollingTransport
import polling.XhrRequest
import resolution.ResolvedType
import sink.DataSink
import typecache.ClassCache
import typecache.ClassCacheEntry
import typecache.ClassEntry
import typecache.ParametrizedEntry
import typecache.ParametrizedResolver
import typecache.Resolver
import typecache.TypeKey
import app.util.loadDrawable
import app.util.collections.ArrayBackedList
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Holds two values whose meaning depends on the constructor that created the instance;
 * each method expects the values set by one of the constructors.
 */
class ShortcutPublisher : DataSink, Resolver, ParametrizedResolver {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * write expects a PollingTransport in first and a PollingCallback in second, which are set
     * through this constructor.
     */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(context: Context, crashReporter: CrashReporter) {
        first = context
        second = crashReporter
    }

    /**
     * Kind 4 builds the counter-and-value pair that postValue updates and keeps a StateFlowView
     * over the same flow in second; any other kind stores a 16-slot ArrayBackedList and a
     * ReferenceQueue.
     */
    constructor(kind: Int) {
        when (kind) {
            4 -> {
                // The counter starts at Int.MIN_VALUE and postValue bumps it on every call, so
                // posting the same value twice still produces a new, unequal pair; the first post
                // gives (Int.MIN_VALUE + 1, value).
                val stateFlow = MutableStateFlow(Pair<Int, Boolean?>(Int.MIN_VALUE, null))
                first = stateFlow
                second = StateFlowView(stateFlow, 3)
            }
            else -> {
                first = ArrayBackedList(arrayOfNulls<Any>(16))
                second = ReferenceQueue<Any>()
            }
        }
    }

    constructor(compute: (KClass<*>) -> ResolvedType?) {
        first = compute
        second = ClassCache()
    }

    constructor(compute: (KClass<*>, List<KType>) -> ResolvedType?) {
        first = compute
        second = ConcurrentHashMap<Class<*>, ParametrizedEntry>()
    }

    /**
     * Leaves both slots null, so any method called on such an instance fails on its cast.
     */
    constructor()

    override fun resolve(key: KClass<*>): ResolvedType? {
        // The lookup result is cast to ClassCacheEntry; when reference.get() returns null,
        // getOrCreate is given a lambda that runs the compute function from first and wraps its
        // result, even a null one, in a ClassEntry.
        val cacheEntry = (second as ClassCache).get(key.java) as ClassCacheEntry
        val cached = cacheEntry.reference.get()
        return ((cached ?: cacheEntry.getOrCreate {
            @Suppress("UNCHECKED_CAST")
            ClassEntry((first as (KClass<*>) -> ResolvedType?).invoke(key))
        }) as ClassEntry).resolved
    }

    /**
     * Only ByteArray and String messages are sent, and both need the transport to be an
     * XhrRequest; null and every other type are only logged as a warning.
     */
    override fun write(message: Serializable?) {
        val callback = second as PollingCallback
        val transport = first as PollingTransport
        when (message) {
            is ByteArray -> (transport as XhrRequest).send(message, callback)
            is String -> (transport as XhrRequest).send(message, callback)
            else -> PollingTransport.logger.warning("Unexpected data: $message")
        }
    }

    /**
     * The position in ShortcutManager.Type.all becomes the shortcut's rank, so reordering that
     * list reorders the launcher shortcuts.
     */
    fun publishShortcuts() {
        ShortcutManager.Type.all.forEachIndexed { index, shortcutType ->
            val context = first as Context

            val shortcutDrawable = loadDrawable(context, shortcutType.iconRes)?.apply {
                setTint(ContextCompat.getColor(context, R.color.surface_background_neutral))
            }

            val shortcut = ShortcutInfoCompat.Builder(
                context,
                shortcutType.id
            )
                .apply {
                    setIcon(
                        IconCompat.createFromIcon(
                            context,
                            Icon.createWithBitmap(shortcutDrawable?.toBitmap())
                        )
                    )
                    setIntents(
                        arrayOf(
                            Intent(
                                context,
                                RoutingActivity::class.java
                            ).apply {
                                action = Intent.ACTION_VIEW
                                // Assigning flags replaces any earlier flags with CLEAR_TOP alone,
                                // and the extra below carries the shortcut id to RoutingActivity.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                putExtra(
                                    "ExtraShortcutId",
                                    shortcutType.id
                                )
                            }
                        )
                    )
                    setShortLabel(context.getString(shortcutType.labelRes))
                    setRank(index)
                }.build()

            // Each shortcut is pushed separately, so a failure is reported through the
            // CrashReporter in second and the loop goes on with the next type.
            try {
                ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
            } catch (exception: Exception) {
                (second as CrashReporter).report(exception)
            }
        }
    }

    fun postValue(value: Boolean?) {
        @Suppress("UNCHECKED_CAST")
        val stateFlow = first as MutableStateFlow<Pair<Int, Boolean?>>
        // After 2^32 posts the Int addition wraps the counter back around to Int.MIN_VALUE.
        stateFlow.value = Pair(stateFlow.value.first + 1, value)
    }

    override fun resolve(key: KClass<*>, types: ArrayList<KType>): Result<ResolvedType?> {
        @Suppress("UNCHECKED_CAST")
        val entries = second as ConcurrentHashMap<Class<*>, ParametrizedEntry>
        // getOrPut on a ConcurrentHashMap may build a spare ParametrizedEntry under contention,
        // but only one entry per Java class is kept; its results are keyed by the TypeKey-wrapped
        // argument list.
        val entry = entries.getOrPut(key.java) { ParametrizedEntry() }
        val typeKeys = types.map { TypeKey(it) }
        return entry.results.getOrPut(typeKeys) {
            // runCatching turns a thrown exception into a failed Result, which is stored just like
            // a success, so a failing lookup is not retried for the same class and type arguments.
            runCatching {
                @Suppress("UNCHECKED_CAST")
                (first as (KClass<*>, List<KType>) -> ResolvedType?).invoke(key, types)
            }
        }
    }
}
