/*
 * Bundles many unrelated small helpers into one class: the integer tag, fixed by the constructor
 * that built the holder, decides what the untyped fields first and second hold and which methods
 * can be called. Each method casts first and second to the types its tag's constructor stores, so
 * calling it on a holder built for another tag fails with a ClassCastException or
 * NullPointerException. The roles include storing an installation record as JSON in app storage,
 * reading consent choices from SharedPreferences, caching Gservices values, wrapping action-mode
 * callbacks, describing HTTP request bodies, collecting emoji spans and answering type-checker
 * queries, most of which go straight to a_2. Some roles need an order: getConfigFile resolves the
 * file that the installation read and write share, and the tag 14 constructor fills both fields
 * before posting its first state.
 */
package app.holder2

import actionmode.ActionModeCallback
import actionmode.ActionModeHandle
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsAnimation
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.node.`LayoutNode$LayoutState`
import androidx.compose.ui.node.c_2
import androidx.compose.ui.node.h_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.K_2
import appcore.AppInstance
import binding.ViewBindingRoot
import bytes.ByteOptions
import bytes.Utf8Buffer
import cache.MemoryCache
import callbacks.FontCallback
import capture.OldCapturedType
import charsets.TextCharsets
import com.brasario.datalayer.review.repository.ReviewRepository
import com.facebook.FacebookException
import com.facebook.login.LoginClient
import com.facebook.login.WebLoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.s1_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.measurement.zzgb
import com.google.firebase.installations.local.PersistedInstallation
import com.google.i18n.phonenumbers.Phonemetadata
import com.tealium.core.consent.ConsentCategory
import com.tealium.core.consent.ConsentStatus
import com.urbanairship.cache.CacheDatabase_Impl
import compat.CompatCallback
import compat.CompatDelegate
import compat.FadeListener
import config.TrackingConfig
import emoji.EmojiCallback
import emoji.EmojiGlyph
import emoji.EmojiGlyphSpan
import emoji.SpannableResult
import fonts.FontFailureTask
import fonts.FontRequestResult
import http.LoggableBody
import insets.CompatInsets
import installation.InstallationEntry
import installids.InstallationIdProvider
import intersect.TypeIntersector
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Base64
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.jvm.internal.impl.types.checker.a_2
import kotlin.reflect.jvm.internal.impl.types.model.ArgumentList
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.DynamicTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariableTypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import menus.ActionMenu
import modifiers.DelegatingNode
import modifiers.NodeOps
import modifiers.PositionAwareNode
import nodes.NodeHandle
import observer.GservicesObserver
import okio.ByteString
import operation.FailureState
import operation.SuccessState
import operation.TrackedOperation
import options.OptionsProvider
import org.json.JSONException
import org.json.JSONObject
import phonemeta.MetadataKeyProvider
import phonemeta.MetadataSink
import pool.SizedPool
import realtime.ConfigCache
import realtime.ConfigFetcher
import realtime.ConfigMetadata
import realtime.RealtimeHandler
import registry.EntryRegistry
import com.brasario.datalayer.review.repository.DefaultReviewRepository
import saving.ValueSaver
import scope.ScopeState
import state.OperationState
import tasks.CallbackTask
import typecheck.ClassicTypeContext
import typecheck.TypeConstructorEquality
import typeparams.NotNullTypeParameterType
import types.ClassicTypeConstructor
import types.SupertypePolicy
import types.UnwrappedKotlinType
import user.UserRepository
import app.util.collections.ArrayBackedList
import viewbinding.ViewFinder
import viewcompat.InsetsSupport
import viewcompat.ViewSupport
import webdialog.CompletionListener

/**
 * Holder whose behaviour depends on [tag]; [first] and [second] carry the state used by that tag.
 */
class TaggedHolder(val tag: Int, var first: Any?, var second: Any?) : MetadataSink, ClassicTypeContext,
    TrackedOperation, EmojiCallback, LoggableBody, C_2, ValueSaver, ViewBindingRoot, ActionModeCallback,
    CompletionListener {

    /**
     * Builds the holder for tags whose state needs fresh objects rather than arguments. Tag 23
     * keeps both fields null. Every tag not listed gets two new c_2 instances, the pair that
     * attachNode, hasNode and hasPendingNodes later read as first and second.
     */
    constructor(tag: Int) : this(tag, null, null) {
        when (tag) {
            // Tag 5 starts with an ArrayBackedList over a 16-slot array.
            5 -> first = ArrayBackedList<h_2>(arrayOfNulls(16))
            8 -> {
                val repository = DefaultReviewRepository.DEFAULT
                // Tag 8 pairs an empty SparseIntArray with the shared default review repository.
                first = SparseIntArray()
                second = repository
            }
            13 -> {
                // Tag 13 starts a SizedPool created with 19 and an empty EntryRegistry.
                first = SizedPool(19)
                second = EntryRegistry()
            }
            14 -> {
                first = K_2<OperationState>()
                second = androidx.work.impl.utils.futures.b_2<Any?>()
                // Runs last because postState casts first and second and would fail on the nulls
                // left by the primary constructor; as a result, PENDING is the first state every
                // tag 14 holder reports.
                postState(TrackedOperation.PENDING)
            }
            23 -> {
            }
            else -> {
                first = c_2()
                second = c_2()
            }
        }
    }

    /** Stores the two values in reverse order: [second] first, then [first]. */
    constructor(tag: Int, second: Any?, first: Any?, reversed: Boolean) : this(tag, first, second)

    /**
     * Tag 19 pairs a per-class factory with an empty concurrent map, the two that getOrCreate
     * uses.
     */
    constructor(factory: (Class<*>) -> Any) : this(19, factory, ConcurrentHashMap<Class<*>, Any>())

    constructor(config: TrackingConfig) : this(25, null, ConsentStatus.UNKNOWN) {
        val environment = config.environment.value
        // The name ends in the hex form of the hash of account name, profile name and environment
        // joined together. toHexString reads the hash as unsigned, so a hash of -1 becomes
        // ffffffff, and equal triples always share one preferences file.
        val name = "tealium.userconsentpreferences." +
            Integer.toHexString((config.accountName + config.profileName + environment).hashCode())
        // Mode 0 is Context.MODE_PRIVATE. These preferences become first, which
        // readConsentCategories and getConsentStatus read, while second starts as
        // ConsentStatus.UNKNOWN.
        val sharedPreferences = config.application.getSharedPreferences(name, 0)
        first = sharedPreferences
    }

    /**
     * Tag 21 only stores the two repositories, review first and user second.
     */
    constructor(reviewRepository: ReviewRepository, userRepository: UserRepository) :
        this(21, reviewRepository, userRepository)

    /**
     * Tag 7 supplies areEqualTypeConstructors with an optional map of matched constructors in
     * first and the equality axioms in second.
     */
    constructor(matches: HashMap<*, *>?, equalityAxioms: TypeConstructorEquality) : this(7, matches, equalityAxioms)

    /**
     * Tag 9 keeps the application context of the given context in second, so an Activity passed in
     * is not the one held.
     */
    constructor(context: Context) : this(9, null, context.applicationContext) {
        // An eighth of the heap, capped at 10 MiB.
        val size = Math.min(10485760L, Runtime.getRuntime().maxMemory() / 8L).toInt()
        // For example, a maxMemory of 256 MiB gives an eighth of 32 MiB, and the cap yields
        // 10485760 bytes, while 64 MiB gives 8388608. The toInt is exact because the value never
        // exceeds the cap.
        first = MemoryCache(size, 0)
    }

    /**
     * Tag 0 keeps the database in first. Of the objects built here, only the CacheStatement
     * created with 1 is kept, in second.
     */
    constructor(database: CacheDatabase_Impl) : this(0, database, null) {
        CacheEntityAdapter(database, 0)
        CacheStatement(database, 0)
        second = CacheStatement(database, 1)
    }

    /**
     * Tag 15 stores the application context of the given context along with the options provider.
     */
    constructor(context: Context, options: OptionsProvider) : this(15, context.applicationContext, options)

    /**
     * Tag 2 starts an empty concurrent metadata map that putMetadata fills, keyed through the
     * provider kept in second.
     */
    constructor(keyProvider: MetadataKeyProvider) : this(2, ConcurrentHashMap<Any, Phonemetadata.PhoneMetadata>(), keyProvider)

    constructor(
        app: AppInstance,
        installations: InstallationIdProvider,
        fetcher: ConfigFetcher,
        cache: ConfigCache,
        context: Context,
        namespace: String,
        metadata: ConfigMetadata,
        executor: ScheduledExecutorService
    ) : this(29, null, null) {
        // One set instance is both kept in first and handed to RealtimeHandler, so entries added
        // through either side are the ones flushPending sees.
        val listeners = LinkedHashSet<Any?>()
        first = listeners
        second = RealtimeHandler(app, installations, fetcher, cache, context, namespace, listeners, metadata, executor)
    }

    /**
     * Tag 12 leaves first null so that getConfigFile can fill it lazily from the app kept in
     * second.
     */
    constructor(app: AppInstance) : this(12, null, app)

    /**
     * Tag 3 converts the lower and upper bounds into CompatInsets, and it is the only tag that
     * toString formats specially.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) :
        this(3, CompatInsets.from(bounds.lowerBound), CompatInsets.from(bounds.upperBound))

    /**
     * For tag 3, both bounds are printed through each inset's own toString inside Bounds{lower=...
     * upper=...}; every other tag falls back to the default object text.
     */
    override fun toString(): String = when (tag) {
        3 -> "Bounds{lower=$first upper=$second}"
        else -> super.toString()
    }

    companion object {
        /** Builds the quoted JSON form of each name together with the names themselves. */
        @JvmStatic
        fun options(vararg names: String): TaggedHolder {
            // An IOException from the buffer is turned into an AssertionError, so callers never
            // see a checked exception.
            try {
                val strings = arrayOfNulls<ByteString>(names.size)
                val buffer = Utf8Buffer()
                for (i in names.indices) {
                    val name = names[i]
                    // Characters below 0x80 are replaced only where this table has a non-null
                    // entry. U+2028 and U+2029 are always written as their six-character escapes,
                    // and every other character is copied unchanged.
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.e
                    buffer.writeByte(34)
                    val length = name.length
                    // last marks the start of the run not yet copied, so unescaped text is written
                    // in whole slices between replacements rather than one char at a time.
                    var last = 0
                    for (j in 0 until length) {
                        val ch = name[j]
                        val replacement: String?
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < j) {
                            buffer.writeUtf8(name, last, j)
                        }
                        buffer.writeUtf8(replacement)
                        last = j + 1
                    }
                    // Copies whatever follows the last replacement, or the whole name when nothing
                    // needed escaping.
                    if (last < length) {
                        buffer.writeUtf8(name, last, length)
                    }
                    buffer.writeByte(34)
                    // One byte is consumed before the rest is read out. readByteString takes
                    // buffer.size bytes, all that remains, so the next name starts from an empty
                    // buffer.
                    buffer.readByte()
                    strings[i] = buffer.readByteString(buffer.size)
                }
                // Tag 10 keeps a copy of the plain names beside the ByteOptions built from their
                // encoded forms, index for index.
                return TaggedHolder(10, names.clone(), ByteOptions.of(strings))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun bindViews(view: View): TaggedHolder {
            // The title view is only checked for presence and is not kept. Either missing view
            // throws a NullPointerException naming the resource id.
            ViewFinder.findChild(view, R.id.tvTitle) as TextView?
                ?: run {
                    val resourceName = view.resources.getResourceName(R.id.tvTitle)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            val btnReadMore = ViewFinder.findChild(view, R.id.btnReadMore) as Button?
                ?: run {
                    val resourceName = view.resources.getResourceName(R.id.btnReadMore)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            // Tag 26 stores the root ConstraintLayout, later returned by getRoot, and the
            // read-more button.
            return TaggedHolder(26, view as ConstraintLayout, btnReadMore)
        }

        /** Notifies position-aware modifier nodes of an idle, placed node, then recurses into its children. */
        @JvmStatic
        fun notifyPositioned(node: h_2) {
            val delegate: androidx.compose.ui.node.k = node.y
            val layoutState = delegate.c
            val idle = `LayoutNode$LayoutState`.Idle
            var index = 0
            // Callbacks go out only when delegate.c is Idle, when delegate.e, delegate.d and
            // node.F are all false, and when node.G() is true. The reset of E and the visit of
            // children below happen in every case.
            if (layoutState == idle && !delegate.e && !delegate.d && !node.F && node.G()) {
                var modifierNode: androidx.compose.ui.c_2? = node.x.f as androidx.compose.ui.c_2
                // The 0x100 bit of d on the head node gates the whole walk. The loop along the f
                // chain stops after the first node whose d lacks that bit, while the bit in c
                // decides which nodes are visited.
                if ((modifierNode!!.d and 0x100) != 0) {
                    while (modifierNode != null) {
                        if ((modifierNode.c and 0x100) != 0) {
                            var current: androidx.compose.ui.c_2? = modifierNode
                            var stack: ArrayBackedList<androidx.compose.ui.c_2>? = null
                            // Walks one node and its delegates depth first without recursion. A
                            // PositionAwareNode is notified with its coordinator for 256, which
                            // equals 0x100, and a DelegatingNode is opened into those delegates
                            // that carry the bit.
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    current.onPositioned(NodeOps.requireCoordinator(current, 256))
                                } else if ((current.c and 0x100) != 0 && current is DelegatingNode) {
                                    var child: androidx.compose.ui.c_2? = current.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.c and 0x100) != 0) {
                                            // The first matching delegate continues the walk in
                                            // place. From the second match on, the stack is
                                            // created on demand and both the earlier match and
                                            // each later one are pushed, so a single matching
                                            // delegate never allocates a stack.
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = ArrayBackedList(arrayOfNulls(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.f
                                    }
                                    // With exactly one match, current already holds it and the
                                    // loop restarts on it. With none or several matches, the next
                                    // node comes off the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeOps.pop(stack)
                            }
                        }
                        if ((modifierNode.d and 0x100) == 0) {
                            break
                        }
                        modifierNode = modifierNode.f
                    }
                }
            }
            // E is reset on every visited node before recursing, whether or not callbacks were
            // sent. The recursion depth equals the depth of the node tree.
            node.E = false
            val children = node.x()
            val count = children.size
            if (count > 0) {
                val items = children.content
                do {
                    // Children are taken from the array behind x() only up to its size, so slots
                    // past size are never read.
                    notifyPositioned(items[index] as h_2)
                } while (++index < count)
            }
        }
    }

    /**
     * The default arguments reuse this holder's own fields, so copy() with no arguments yields a
     * tag 11 holder with the same node and text.
     */
    fun copy(
        node: NodeHandle = first as NodeHandle,
        text: androidx.compose.ui.text.e_2 = second as androidx.compose.ui.text.e_2
    ): TaggedHolder = TaggedHolder(11, node, text)

    /**
     * Every state goes to first through i. Only SuccessState and FailureState also reach the
     * future, so PENDING or any other state leaves it incomplete.
     */
    fun postState(state: OperationState) {
        (first as K_2<OperationState>).i(state)
        val future = second as androidx.work.impl.utils.futures.b_2<Any?>
        if (state is SuccessState) {
            future.j(state)
        } else if (state is FailureState) {
            future.k(state.throwable)
        }
    }

    fun deliverResult(result: FontRequestResult) {
        // Status 0 posts the typeface to the callback, and any other status posts a failure task
        // carrying that status. Both go through the handler, so the callback runs on the handler's
        // thread and never inside this call.
        val status = result.status
        val handler = second as Handler
        val callback = first as FontCallback
        if (status == 0) {
            handler.post(CallbackTask(1, callback, result.typeface))
        } else {
            handler.post(FontFailureTask(status, 0, callback))
        }
    }

    fun readPersistedInstallation(): InstallationEntry {
        val baos = ByteArrayOutputStream()
        var json = JSONObject()
        try {
            // The whole file is read into memory in 16 KiB chunks before parsing, and use closes
            // the stream even when parsing throws.
            FileInputStream(getConfigFile()).use { fis ->
                val buffer = ByteArray(16384)
                while (true) {
                    val n = fis.read(buffer, 0, buffer.size)
                    if (n < 0) break
                    baos.write(buffer, 0, n)
                }
                json = JSONObject(baos.toString())
            }
        } catch (e: IOException) {
            json = JSONObject()
        } catch (e: JSONException) {
            json = JSONObject()
        }
        val fid = json.optString("Fid", null)
        val status = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpoch = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // The status number indexes values() in declaration order, matching the ordinal that
        // writePersistedInstallation stores. An absent Status gives index 0, the first constant.
        val regStatus: PersistedInstallation.RegistrationStatus? = PersistedInstallation.RegistrationStatus.values()[status]
        if (regStatus == null) {
            throw NullPointerException("Null registrationStatus")
        }
        return InstallationEntry(fid, regStatus, authToken, refreshToken, expiresIn, tokenCreationEpoch, fisError)
    }

    fun lookupGservicesValue(): Any? {
        // first holds the object whose b is cast to Context, and second holds the key to look up.
        val holder = first as C1_2
        val key = second as String
        val contentResolver = (holder.b as Context).contentResolver
        val cache = s1_2.a
        if (contentResolver == null) {
            // The check happens before taking the lock, so a missing resolver fails without
            // touching the shared cache.
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var version: Any? = null
        var result: String? = null
        // The shared s1_2.a instance is the lock for all cache reads and resets. The single-key
        // provider query further down runs outside it.
        synchronized(cache) {
            // On first use, the map b is created with load factor 1.0, g gets a fresh token object
            // and an observer is registered on the u1_2.a URI including descendants. On later
            // calls, if a.getAndSet(false) finds a set, every map is cleared, h returns to false
            // and g gets a new token.
            if (cache.b == null) {
                cache.a.set(false)
                cache.b = HashMap<Any?, Any?>(16, 1.0f)
                cache.g = Any()
                contentResolver.registerContentObserver(u1_2.a, true, GservicesObserver(2, cache))
            } else if (cache.a.getAndSet(false)) {
                cache.b.clear()
                cache.c.clear()
                cache.d.clear()
                cache.e.clear()
                cache.f.clear()
                cache.g = Any()
                cache.h = false
            }
            // Takes a snapshot of the token so that a value fetched after the lock is released is
            // stored only if no reset has replaced g in between.
            version = cache.g
            // A present key answers from the map even when its stored value is null, so null
            // results are cached too and the provider is not asked again.
            if (cache.b.containsKey(key)) {
                val cached = cache.b[key] as String?
                if (cached != null) {
                    result = cached
                }
                return result
            }
            // A key starting with any prefix in i is answered only from the bulk load, never by a
            // single-key query. If the load fails or lacks the key, the result is null.
            for (prefix in cache.i) {
                if (key.startsWith(prefix)) {
                    if (!cache.h) {
                        val prefixes = cache.i
                        // Bulk-loads every value under the known prefixes once.
                        run loading@{
                            // A zzgb from the bulk query leaves h false, so the load is retried on
                            // a later lookup. A successful load, even an empty one, sets h and is
                            // not repeated until a reset.
                            val map = try {
                                w1_2.a(contentResolver, prefixes)
                            } catch (e: zzgb) {
                                return@loading
                            }
                            if (!map.isEmpty()) {
                                // Removing keys from the key set removes their entries, so keys
                                // already present in c, d, e or f are not overwritten by the bulk
                                // values.
                                val keys = map.keys
                                keys.removeAll(cache.c.keys)
                                keys.removeAll(cache.d.keys)
                                keys.removeAll(cache.e.keys)
                                keys.removeAll(cache.f.keys)
                            }
                            if (!map.isEmpty()) {
                                // An empty b is replaced by the loaded map outright instead of
                                // having the map copied into it.
                                if (cache.b.isEmpty()) {
                                    cache.b = map
                                } else {
                                    cache.b.putAll(map)
                                }
                            }
                            cache.h = true
                        }
                        if (cache.b.containsKey(key)) {
                            val loaded = cache.b[key] as String?
                            if (loaded != null) {
                                result = loaded
                            }
                            return result
                        }
                    }
                    return result
                }
            }
        }
        var value: String?
        try {
            // The query passes the key as its only selection argument. The value is column 1 of
            // the first row, or null when there is no row, and a null cursor is raised as zzgb,
            // which ends the lookup with null.
            val cursor = contentResolver.query(u1_2.a, null, null, arrayOf(key), null)
            value = cursor.use {
                if (it == null) {
                    throw zzgb("Failed to connect to GservicesProvider")
                }
                if (!it.moveToFirst()) null else it.getString(1)
            }
        } catch (e: zzgb) {
            return result
        }
        if (value != null && value.equals(null)) {
            value = null
        }
        synchronized(cache) {
            // The store is skipped when the cache was reset during the query, so a value read
            // before the reset never lands in the fresh map.
            if (version === cache.g) {
                cache.b.put(key, value)
            }
        }
        if (value != null) {
            result = value
        }
        return result
    }

    override fun save(scope: androidx.compose.runtime.saveable.b_2, value: Any?): Any? {
        // first holds the save function, and the scope and value are passed to it unchanged.
        return (first as (androidx.compose.runtime.saveable.b_2, Any?) -> Any?).invoke(scope, value)
    }

    override fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean {
        // Only ClassicTypeConstructor arguments are accepted; any other kind throws
        // IllegalArgumentException.
        require(c1 is ClassicTypeConstructor)
        require(c2 is ClassicTypeConstructor)
        // The constructors are equal when a_2.a or the axioms in second say so. Otherwise the
        // optional map in first is checked both ways: with the map {A to B}, both (A, B) and (B,
        // A) are equal while (A, C) is not, and a null map gives false.
        if (!a_2.a(c1, c2)) {
            if (!(second as TypeConstructorEquality).areEqual(c1, c2)) {
                val matches = first as HashMap<*, *>?
                if (matches != null) {
                    val match1 = matches[c1] as ClassicTypeConstructor?
                    val match2 = matches[c2] as ClassicTypeConstructor?
                    if (match1 != null && match1 == c2 || match2 != null && match2 == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    override fun KotlinTypeMarker.argumentsCount(): Int = a_2.b(this)

    override fun SimpleTypeMarker.asArgumentList(): TypeArgumentListMarker = a_2.c(this)

    override fun SimpleTypeMarker.asCapturedType(): CapturedTypeMarker? = a_2.d(this@TaggedHolder, this)

    override fun SimpleTypeMarker.asDefinitelyNotNullType(): DefinitelyNotNullTypeMarker? = a_2.e(this)

    /**
     * Always returns null after calling a_2.f, so no flexible type is reported as dynamic.
     * isDynamic below likewise always returns false.
     */
    override fun FlexibleTypeMarker.asDynamicType(): DynamicTypeMarker? {
        a_2.f(this)
        return null
    }

    override fun KotlinTypeMarker.asFlexibleType(): FlexibleTypeMarker? = a_2.g(this)

    override fun KotlinTypeMarker.asSimpleType(): SimpleTypeMarker? = a_2.h(this)

    override fun KotlinTypeMarker.asTypeArgument(): TypeArgumentMarker = a_2.i(this)

    @Throws(IOException::class)
    override fun writeTo(stream: OutputStream) {
        stream.write(first as ByteArray)
    }

    /**
     * Stays null until handleEmoji adds a first span.
     */
    override fun getResult(): Any? = first as SpannableResult?

    override fun captureFromArguments(type: SimpleTypeMarker, status: CaptureStatus): SimpleTypeMarker? =
        a_2.j(type, status)

    override fun CapturedTypeMarker.captureStatus(): CaptureStatus = a_2.k(this)

    /**
     * The wrapped callback in first is told before the delegate in second tears down its popup,
     * view fade, callback notification and insets.
     */
    override fun onDestroyActionMode(mode: ActionModeHandle) {
        (first as ActionModeCallback).onDestroyActionMode(mode)
        val delegate = second as CompatDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // Any running fade is cancelled before the new one starts, so two animators never
            // drive the same view.
            val running = delegate.fadeAnimation
            running?.cancel()
            val animator = ViewSupport.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnimation = animator
            animator.setListener(FadeListener(2, this))
        }
        val callback = delegate.appCompatCallback
        if (callback != null) {
            (callback as CompatCallback).onSupportActionModeFinished(delegate.actionMode)
        }
        // actionMode is cleared only after the callback has received it, so
        // onSupportActionModeFinished still sees the ending mode.
        delegate.actionMode = null
        InsetsSupport.requestApplyInsets(delegate.subDecor)
        delegate.refreshBackCallback()
    }

    override fun onPrepareActionMode(mode: ActionModeHandle, menu: ActionMenu): Boolean {
        // Insets are requested again before the wrapped callback prepares its menu.
        InsetsSupport.requestApplyInsets((second as CompatDelegate).subDecor)
        return (first as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    override fun onActionItemClicked(mode: ActionModeHandle, item: MenuItem): Boolean {
        return (first as ActionModeCallback).onActionItemClicked(mode, item)
    }

    /**
     * Always returns null, so callers get no precomputed supertypes from this context.
     */
    override fun SimpleTypeMarker.fastCorrespondingSupertypes(constructor: TypeConstructorMarker): List<SimpleTypeMarker>? {
        return null
    }

    override fun onComplete(values: Bundle?, error: FacebookException?) {
        // Forwards the dialog values and error, together with the request stored in second, to the
        // handler in first through o.
        val handler: WebLoginMethodHandler = first as WebViewLoginMethodHandler
        val request = second as LoginClient.Request
        handler.o(request, values, error)
    }

    override fun TypeArgumentListMarker.get(index: Int): TypeArgumentMarker {
        val argument: TypeArgumentMarker
        // A SimpleTypeMarker is its own argument list and is indexed through a_2.m. An
        // ArgumentList uses its own get, since a member takes precedence over this extension. Any
        // other kind fails with IllegalStateException.
        if (this is SimpleTypeMarker) {
            argument = a_2.m(this as KotlinTypeMarker, index)
        } else {
            if (this !is ArgumentList) {
                error("unknown type argument list type: $this, ${this::class}")
            }
            argument = get(index)
        }
        return argument
    }

    override fun KotlinTypeMarker.getArgument(index: Int): TypeArgumentMarker = a_2.m(this, index)

    override fun SimpleTypeMarker.getArgumentOrNull(index: Int): TypeArgumentMarker? {
        // Out-of-range indexes give null instead of failing. With 2 arguments, indexes 0 and 1
        // return arguments, while 2 or -1 return null.
        if (index >= 0 && index < a_2.b(this)) {
            return a_2.m(this, index)
        }
        return null
    }

    override fun KotlinTypeMarker.getArguments(): List<TypeArgumentMarker> = a_2.n(this)

    /**
     * second holds the content type, which describe reads as well.
     */
    override fun getContentType(): String = second as String

    override fun TypeConstructorMarker.getParameter(index: Int): TypeParameterMarker = a_2.o(this, index)

    override fun TypeConstructorMarker.getParameters(): List<TypeParameterMarker> = a_2.p(this)

    override fun TypeArgumentMarker.getType(): KotlinTypeMarker = a_2.q(this)

    override fun TypeVariableTypeConstructorMarker.getTypeParameter(): TypeParameterMarker? {
        a_2.r(this)
        throw NullPointerException()
    }

    override fun TypeConstructorMarker.getTypeParameterClassifier(): TypeParameterMarker? = a_2.s(this)

    override fun TypeParameterMarker.getUpperBounds(): List<KotlinTypeMarker> = a_2.t(this)

    override fun TypeArgumentMarker.getVariance(): TypeVariance = a_2.u(this)

    override fun describe(): String {
        val body = first as ByteArray
        return try {
            // Bodies over 5000 bytes are not printed at all. Smaller ones are Base64-encoded when
            // the k0 check against application/json is false and the device runs API 26 or later,
            // where java.util.Base64 exists; all others are decoded as UTF-8. Any exception
            // becomes a message line instead of propagating.
            if (body.size > 5000) {
                "Request body too large to print."
            } else if (!kotlin.text.a_2.k0(second as String, "application/json", false) && Build.VERSION.SDK_INT >= 26) {
                "Binary data: " + Base64.getEncoder().encodeToString(body)
            } else {
                String(body, TextCharsets.UTF8)
            }
        } catch (e: Exception) {
            "Error while printing request body: " + e.message
        }
    }

    override fun KotlinTypeMarker.hasFlexibleNullability(): Boolean {
        // For a non-flexible type, both bounds come from the same a_2.h(this) result, so only a
        // flexible type can make the two a_2.H answers differ.
        return a_2.H(lowerBoundIfFlexible()) != a_2.H(upperBoundIfFlexible())
    }

    override fun TypeParameterMarker.hasRecursiveBounds(selfConstructor: TypeConstructorMarker?): Boolean =
        a_2.x(this, selfConstructor)

    override fun flexibleTypeOf(lowerBound: SimpleTypeMarker, upperBound: SimpleTypeMarker): UnwrappedKotlinType =
        a_2.l(this, lowerBound, upperBound)

    override fun identicalArguments(a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean = a_2.y(a, b)

    /**
     * The only query here handled by TypeIntersector rather than a_2.
     */
    override fun intersectTypes(types: List<KotlinTypeMarker>): KotlinTypeMarker = TypeIntersector.intersect(types)

    override fun TypeConstructorMarker.isAnyConstructor(): Boolean = a_2.z(this)

    override fun KotlinTypeMarker.isCapturedType(): Boolean {
        val simple = a_2.h(this)
        // The type counts as captured when it has a simple form and a_2.d returns non-null for it.
        // A type without a simple form is never captured.
        return (if (simple != null) a_2.d(this@TaggedHolder, simple) else null) != null
    }

    override fun SimpleTypeMarker.isClassType(): Boolean = a_2.A(a_2.a0(this))

    override fun TypeConstructorMarker.isClassTypeConstructor(): Boolean = a_2.A(this)

    override fun TypeConstructorMarker.isCommonFinalClassConstructor(): Boolean = a_2.B(this)

    override fun KotlinTypeMarker.isDefinitelyNotNullType(): Boolean {
        val simple = a_2.h(this)
        // As with isCapturedType, a type without a simple form is never reported as definitely not
        // null.
        return (if (simple != null) a_2.e(simple) else null) != null
    }

    override fun TypeConstructorMarker.isDenotable(): Boolean = a_2.C(this)

    override fun KotlinTypeMarker.isDynamic(): Boolean {
        val flexible = a_2.g(this)
        if (flexible != null) {
            a_2.f(flexible)
        }
        return false
    }

    override fun KotlinTypeMarker.isError(): Boolean = a_2.D(this)

    override fun SimpleTypeMarker.isIntegerLiteralType(): Boolean = a_2.F(a_2.a0(this))

    override fun TypeConstructorMarker.isIntegerLiteralTypeConstructor(): Boolean = a_2.F(this)

    override fun TypeConstructorMarker.isIntersection(): Boolean = a_2.G(this)

    override fun SimpleTypeMarker.isMarkedNullable(): Boolean = a_2.H(this)

    /**
     * Decided by class alone, without a_2.
     */
    override fun KotlinTypeMarker.isNotNullTypeParameter(): Boolean = this is NotNullTypeParameterType

    /**
     * A type counts as Nothing only when its constructor passes a_2.I and a_2.J does not report it
     * as nullable.
     */
    override fun KotlinTypeMarker.isNothing(): Boolean = a_2.I(typeConstructor()) && !a_2.J(this)

    override fun TypeConstructorMarker.isNothingConstructor(): Boolean = a_2.I(this)

    override fun KotlinTypeMarker.isNullableType(): Boolean = a_2.J(this)

    override fun CapturedTypeMarker.isOldCapturedType(): Boolean = this is OldCapturedType

    override fun SimpleTypeMarker.isPrimitiveType(): Boolean = a_2.K(this)

    override fun CapturedTypeMarker.isProjectionNotNull(): Boolean = a_2.L(this)

    override fun KotlinTypeMarker.isRawType(): Boolean = a_2.M(this)

    override fun SimpleTypeMarker.isSingleClassifierType(): Boolean = a_2.N(this@TaggedHolder, this)

    override fun TypeArgumentMarker.isStarProjection(): Boolean = a_2.O(this)

    override fun SimpleTypeMarker.isStubType(): Boolean {
        a_2.P(this)
        return false
    }

    override fun SimpleTypeMarker.isStubTypeForBuilderInference(): Boolean {
        a_2.Q(this)
        return false
    }

    override fun KotlinTypeMarker.isTypeVariableType(): Boolean {
        if (this is UnwrappedKotlinType) {
            this.unwrapConstructor()
        }
        return false
    }

    override fun j(value: o_2): ScopeState {
        // The declaration goes into the ScopeState returned by copy(), not into first directly,
        // and the name is recorded with true in that scope's declared map.
        val scope = (first as ScopeState).copy()
        val name = second as String
        scope.declare(name, value)
        val declared = true
        (scope.declared as HashMap<String, Boolean>).put(name, declared)
        return scope
    }

    override fun handleEmoji(text: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        // Glyphs with bit 4 of their flags set get no span, yet true is still returned, as for
        // every glyph.
        if ((glyph.flags and 4) > 0) {
            return true
        }
        if (first == null) {
            // The result is created with the first span only. A Spannable input is used as is, and
            // any other text is wrapped in a SpannableString, so text with no spanned emoji leaves
            // first null.
            first = SpannableResult(if (text is Spannable) text else SpannableString(text))
        }
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
        // extend the span.
        val span = EmojiGlyphSpan(glyph)
        (first as SpannableResult).setSpan(span, start, end, 33)
        return true
    }

    override fun onCreateActionMode(mode: ActionModeHandle, menu: ActionMenu): Boolean {
        return (first as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    override fun FlexibleTypeMarker.lowerBound(): SimpleTypeMarker = a_2.R(this)

    /**
     * A flexible type gives its lower bound. Any other type must have a simple form, or the !!
     * throws NullPointerException.
     */
    override fun KotlinTypeMarker.lowerBoundIfFlexible(): SimpleTypeMarker {
        val flexible = a_2.g(this)
        if (flexible != null) {
            val bound = a_2.R(flexible)
            if (bound != null) {
                return bound
            }
        }
        return a_2.h(this)!!
    }

    override fun CapturedTypeMarker.lowerType(): KotlinTypeMarker? = a_2.S(this)

    fun readConsentCategories(): Set<ConsentCategory>? {
        val prefs = first as SharedPreferences
        var categories: Set<ConsentCategory>? = null
        // An absent categories key gives null, which stays distinct from a stored set that yields
        // no known category.
        val stringSet = prefs.getStringSet("categories", null)
        if (stringSet != null) {
            val names = kotlin.collections.e_2.j1(kotlin.collections.e_2.w0(stringSet)) as Iterable<String>
            val list = ArrayList<ConsentCategory>()
            for (name in names) {
                val locale = Locale.ROOT
                // Names are matched case-insensitively with Locale.ROOT, so a device locale such
                // as Turkish cannot change the letters. For example, Analytics and BIG_DATA map to
                // ANALYTICS and BIG_DATA, while an unknown name is dropped.
                val lower = name.lowercase(locale)
                val category = when (lower) {
                    "affiliates".lowercase(locale) -> ConsentCategory.AFFILIATES
                    "analytics".lowercase(locale) -> ConsentCategory.ANALYTICS
                    "big_data".lowercase(locale) -> ConsentCategory.BIG_DATA
                    "cdp".lowercase(locale) -> ConsentCategory.CDP
                    "cookiematch".lowercase(locale) -> ConsentCategory.COOKIEMATCH
                    "crm".lowercase(locale) -> ConsentCategory.CRM
                    "display_ads".lowercase(locale) -> ConsentCategory.DISPLAY_ADS
                    "email".lowercase(locale) -> ConsentCategory.EMAIL
                    "engagement".lowercase(locale) -> ConsentCategory.ENGAGEMENT
                    "mobile".lowercase(locale) -> ConsentCategory.MOBILE
                    "monitoring".lowercase(locale) -> ConsentCategory.MONITORING
                    "personalization".lowercase(locale) -> ConsentCategory.PERSONALIZATION
                    "search".lowercase(locale) -> ConsentCategory.SEARCH
                    "social".lowercase(locale) -> ConsentCategory.SOCIAL
                    "misc".lowercase(locale) -> ConsentCategory.MISC
                    else -> null
                }
                if (category != null) {
                    list.add(category)
                }
            }
            categories = kotlin.collections.e_2.j1(list) as Set<ConsentCategory>
        }
        return categories
    }

    override fun KotlinTypeMarker.makeDefinitelyNotNullOrNotNull(): KotlinTypeMarker = a_2.T(this)

    /**
     * Returns the ConstraintLayout stored by bindViews.
     */
    override fun getRoot(): View = first as ConstraintLayout

    fun putMetadata(metadata: Phonemetadata.PhoneMetadata) {
        // Metadata whose key equals an existing key replaces that entry.
        val key = (second as MetadataKeyProvider).keyFor(metadata)
        (first as ConcurrentHashMap<Any, Phonemetadata.PhoneMetadata>).put(key, metadata)
    }

    override fun DefinitelyNotNullTypeMarker.original(): SimpleTypeMarker = a_2.U(this)

    /**
     * A definitely-not-null type gives back its original through a_2.U. Everything else, including
     * a null original, returns the type itself.
     */
    override fun SimpleTypeMarker.originalIfDefinitelyNotNullable(): SimpleTypeMarker {
        val notNull = a_2.e(this)
        if (notNull != null) {
            val original = a_2.U(notNull)
            if (original != null) {
                return original
            }
        }
        return this
    }

    /**
     * With activeAttach, the node goes to both first and second through a. Otherwise it goes only
     * to second, and only when b on first is false for it.
     */
    fun attachNode(node: h_2, activeAttach: Boolean) {
        val insertion = second as c_2
        val active = first as c_2
        if (activeAttach) {
            active.a(node)
            insertion.a(node)
        } else if (!active.b(node)) {
            insertion.a(node)
        }
    }

    override fun TypeConstructorMarker.parametersCount(): Int = a_2.V(this)

    override fun SimpleTypeMarker.possibleIntegerTypes(): Collection<KotlinTypeMarker> = a_2.W(this@TaggedHolder, this)

    override fun CapturedTypeConstructorMarker.projection(): TypeArgumentMarker = a_2.X(this)

    fun getConsentStatus(): ConsentStatus {
        // A missing status reads as unknown, and the value is lowercased with Locale.ROOT. So
        // Consented maps to CONSENTED, while not_consented or any other text falls to UNKNOWN.
        val value = (first as SharedPreferences)
            .getString("status", "unknown")!!.lowercase(Locale.ROOT)
        return when (value) {
            "consented" -> ConsentStatus.CONSENTED
            "notconsented" -> ConsentStatus.NOT_CONSENTED
            else -> ConsentStatus.UNKNOWN
        }
    }

    /**
     * Synchronized on the holder. The handler is started with zero delay only when the shared set
     * has entries, so an empty set starts nothing.
     */
    @Synchronized
    fun flushPending() {
        val pending = first as java.util.LinkedHashSet<*>
        if (pending.isNotEmpty()) {
            (second as RealtimeHandler).startAfter(0L)
        }
    }

    /**
     * Uses the same split as get: simple types count through a_2.b, an ArgumentList uses its own
     * size, and other kinds throw IllegalStateException.
     */
    override fun TypeArgumentListMarker.size(): Int {
        val count: Int
        if (this is SimpleTypeMarker) {
            count = a_2.b(this as KotlinTypeMarker)
        } else {
            if (this !is ArgumentList) {
                error("unknown type argument list type: $this, ${this::class}")
            }
            count = size
        }
        return count
    }

    override fun substitutionSupertypePolicy(type: SimpleTypeMarker): SupertypePolicy = a_2.Y(this, type)

    override fun TypeConstructorMarker.supertypes(): Collection<KotlinTypeMarker> = a_2.Z(this)

    /**
     * A true from first.b ends the check. Otherwise second is consulted only when
     * containsInInsertionViews is false.
     */
    fun hasNode(node: h_2, containsInInsertionViews: Boolean): Boolean {
        if ((first as c_2).b(node)) return true
        return if (containsInInsertionViews) false else (second as c_2).b(node)
    }

    override fun CapturedTypeMarker.typeConstructor(): CapturedTypeConstructorMarker = a_2.b0(this)

    override fun FlexibleTypeMarker.upperBound(): SimpleTypeMarker = a_2.c0(this)

    override fun KotlinTypeMarker.upperBoundIfFlexible(): SimpleTypeMarker {
        val flexible = a_2.g(this)
        if (flexible != null) {
            val bound = a_2.c0(flexible)
            if (bound != null) {
                return bound
            }
        }
        return a_2.h(this)!!
    }

    /**
     * Keeps at most one stored instance per class. Concurrent misses may each run the factory, but
     * putIfAbsent keeps the first stored value, and every caller returns that one.
     */
    fun getOrCreate(clazz: Class<*>): Any {
        val map = second as ConcurrentHashMap<Class<*>, Any>
        var result = map[clazz]
        if (result == null) {
            result = (first as (Class<*>) -> Any).invoke(clazz)
            val actual = map.putIfAbsent(clazz, result)
            if (actual != null) result = actual
        }
        return result
    }

    override fun KotlinTypeMarker.withNullability(nullable: Boolean): KotlinTypeMarker =
        a_2.e0(this@TaggedHolder, this, nullable)

    /**
     * Double-checked under the holder's lock so the file is resolved once. It is named
     * PersistedInstallation, then the app's storage key, then .json, inside the app's files
     * directory.
     */
    fun getConfigFile(): File {
        if (first == null) {
            synchronized(this) {
                if (first == null) {
                    val app = second as AppInstance
                    app.ensureActive()
                    val appContext = app.applicationContext
                    val suffix = "PersistedInstallation." + (second as AppInstance).storageKey() + ".json"
                    first = File(appContext.filesDir, suffix)
                }
            }
        }
        return first as File
    }

    /**
     * Writes the record as JSON with the status as an ordinal, the form that
     * readPersistedInstallation parses.
     */
    fun writePersistedInstallation(installation: InstallationEntry) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("Fid", installation.fid)
            jsonObject.put("Status", installation.status.ordinal)
            jsonObject.put("AuthToken", installation.authToken)
            jsonObject.put("RefreshToken", installation.refreshToken)
            jsonObject.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs)
            jsonObject.put("ExpiresInSecs", installation.expiresInSecs)
            jsonObject.put("FisError", installation.fisError)
            val app = second as AppInstance
            app.ensureActive()
            // The temporary file is created in the same directory and then renamed onto the config
            // file. Readers therefore see either the old file or the whole new one, never a
            // partial write.
            val tmpFile = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.filesDir)
            val fos = FileOutputStream(tmpFile)
            fos.write(jsonObject.toString().toByteArray(charset("UTF-8")))
            fos.close()
            // A failed rename throws IOException, which is caught below along with JSON errors.
            // Callers never learn of a failed write, and the previous file stays in place.
            if (!tmpFile.renameTo(getConfigFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    fun hasPendingNodes(): Boolean {
        // True when the b of either c_2, in first or in second, is non-empty.
        val both = (second as c_2).b.isEmpty() && (first as c_2).b.isEmpty()
        return !both
    }

    override fun TypeParameterMarker.getVariance(): TypeVariance = a_2.v(this)

    /**
     * Only simple types can be marked nullable, so a flexible type always gives false here.
     */
    override fun KotlinTypeMarker.isMarkedNullable(): Boolean = this is SimpleTypeMarker && a_2.H(this)

    /**
     * Prefers the type's own simple form and falls back to the flexible lower bound before taking
     * the constructor.
     */
    override fun KotlinTypeMarker.typeConstructor(): TypeConstructorMarker {
        val simple = a_2.h(this)
        return a_2.a0(simple ?: lowerBoundIfFlexible())
    }

    override fun SimpleTypeMarker.withNullability(nullable: Boolean): SimpleTypeMarker = a_2.d0(this, nullable)

    override fun SimpleTypeMarker.typeConstructor(): TypeConstructorMarker = a_2.a0(this)
}
