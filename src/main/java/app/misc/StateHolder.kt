/*
 * Holds three untyped slots, primary, secondary and tertiary, whose meaning depends on which
 * constructor or factory filled them; each method casts them to the types it needs. Depending on
 * the setup, the same class handles several jobs: sending encoded packets over a socket, resuming
 * a message lookup, rebuilding a pointer hit path, checking connectivity and lazily creating a
 * push runtime. It also merges and publishes paging load states, reads styled attributes and
 * adjusts image decode options. Callers must pair each method with the slot contents it expects,
 * because a wrong pairing fails with ClassCastException at the first cast.
 */
package app.misc

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import androidx.paging.LoadType
import appinfo.ApplicationDetails
import bitmaps.BitmapConfigs
import chat.CompletionListener
import coil.request.CachePolicy
import coil.request.NullRequestDataException
import coil.size.Scale
import colors.ColorStateLists
import com.urbanairship.AirshipConfigOptions
import connectivity.ConnectivityObserver
import drawables.DrawableResources
import encoding.PacketCallback
import fonts.FontResources
import hashing.HashTables
import hashing.LongObjectTable
import hashing.ObjectArrayList
import hittest.HitNodeParent
import imaging.HardwareBitmapPolicy
import imaging.LoaderCallbacks
import imaging.RequestHelpers
import inject.InstanceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import loadstatus.CombinedLoadStatus
import loadstatus.ErrorStatus
import loadstatus.LoadStatus
import loadstatus.LoadStatuses
import loadstatus.LoadingStatus
import loadstatus.NotLoadingStatus
import nl.brasario.auctionplatform.features.message.usecase.MessageUseCase
import okio.ByteString.Companion.toByteString
import pointer.HitNode
import push.AirshipRuntime
import request.DecodeOptions
import request.FailedResult
import request.LoadRequest
import sizing.TargetSize
import sizing.UndefinedDimension
import target.ViewImageTarget
import transport.FlushTask
import transport.SocketTransport
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation

class StateHolder(
    first: Any?,
    second: Any?,
    third: Any?
) : PacketCallback, InstanceProvider, CompletionListener, ConnectivityObserver {
    /**
     * Its role varies by method: SocketTransport, ConnectivityManager, Application, Context,
     * ApplicationDetails, a listener list, a lock, a continuation or the REFRESH LoadStatus.
     */
    var primary: Any? = first
    /**
     * Its role varies by method: a one-element counter, a TypedArray, a state flow,
     * LoaderCallbacks, a hit root, config options or the PREPEND LoadStatus.
     */
    var secondary: Any? = second
    /**
     * Its role varies by method: a FlushTask, a message id, a hit map, a lazily created runtime, a
     * TypedValue cache, a network callback, a hardware policy or the APPEND LoadStatus.
     */
    var tertiary: Any? = third

    /**
     * Used by obtain; leaves tertiary null so loadFont can create its TypedValue on first use.
     */
    constructor(context: Context, attrs: TypedArray): this(context, attrs, null)

    constructor() : this(null, null, null)

    /**
     * Expects primary to be a SocketTransport, secondary a shared one-element IntArray counting
     * outstanding packets, and tertiary the FlushTask.
     */
    override fun onEncoded(serializable: Serializable) {
        val transport = primary as SocketTransport
        try {
            // A String goes out as a text frame and a ByteArray as a binary frame; any other
            // Serializable is not sent but still counts down.
            if (serializable is String) {
                transport.webSocket.send(serializable)
            } else if (serializable is ByteArray) {
                transport.webSocket.send(serializable.toByteString())
            }
        } catch (e: IllegalStateException) {
            SocketTransport.LOGGER.fine("websocket closed before we could write")
        }
        // Runs the completion task once the last pending packet has been written.
        if (--(secondary as IntArray)[0] == 0) {
            (tertiary as FlushTask).run()
        }
    }

    /**
     * The completed flag is ignored: the message is looked up by the id in tertiary and the
     * continuation resumes with it, even when the lookup yields null.
     */
    override fun onComplete(completed: Boolean) {
        val repository = (secondary as MessageUseCase).repository
        val messageId = tertiary as String
        val message = repository.messageStore.find(messageId)
        (primary as Continuation<Any?>).resumeWith(Result.success(message))
    }

    /**
     * Rebuilds the hit path for one pointer: tertiary maps pointer ids to lists of HitNode, and
     * secondary is the root whose children form a tree keyed by modifier node.
     */
    fun updateItems(pointerId: Long, list: List<androidx.compose.ui.c_2>, prune: Boolean) {
        val hitNodes = tertiary as LongObjectTable

        // Empty the pointer map in place before rebuilding it.
        hitNodes.size = 0
        if (hitNodes.metadata !== HashTables.EMPTY_GROUP) {
            kotlin.collections.d_2.o0(hitNodes.metadata)
            val metadata = hitNodes.metadata
            val capacity = hitNodes.capacity
            val index = capacity shr 3
            // Sets every bit of the byte for slot index capacity; for capacity 15 that is word 1
            // with shift 56, its top byte.
            val sentinel = 255L shl ((capacity and 7) shl 3)
            metadata[index] = (metadata[index] and sentinel.inv()) or sentinel
        }
        hitNodes.values.fill(null, 0, hitNodes.capacity)
        // With size just reset to 0 this equals loadedCapacity(capacity), so the emptied table can
        // grow back to its full load before resizing.
        hitNodes.growthLimit = HashTables.loadedCapacity(hitNodes.capacity) - hitNodes.size

        val root = secondary as HitNodeParent
        var parent: HitNodeParent = root
        // Stays true while each list entry matches an existing child; after the first miss every
        // later entry becomes a new node, because its parent is new.
        var merging = true

        // Reuse the existing path while it matches, then append new nodes.
        for (i in 0 until list.size) {
            val modifierNode = list[i]

            if (merging) {
                val children = parent.children
                val count = children.size
                var found: HitNode? = null
                if (count > 0) {
                    val content = children.content
                    for (index in 0 until count) {
                        val candidate = content[index] as HitNode
                        // Children are matched by modifierNode equality, and the first equal child
                        // wins.
                        if (candidate.modifierNode == modifierNode) {
                            found = candidate
                            break
                        }
                    }
                }

                if (found != null) {
                    // A reused node is marked isIn and gains this pointer id, so one node can
                    // carry several pointers.
                    found.isIn = true
                    found.pointerIds.add(pointerId)
                    var hitList = hitNodes.get(pointerId)
                    if (hitList == null) {
                        val created = ObjectArrayList()
                        hitList = created
                        hitNodes.set(pointerId, created)
                    }
                    (hitList as ObjectArrayList).add(found)
                    parent = found
                    continue
                }
                merging = false
            }

            // A new node starts with only this pointer id and is appended under the current
            // parent, which extends the tree by one level per remaining entry.
            val item = HitNode(modifierNode)
            item.pointerIds.add(pointerId)
            var hitList = hitNodes.get(pointerId)
            if (hitList == null) {
                val created = ObjectArrayList()
                hitList = created
                hitNodes.set(pointerId, created)
            }
            (hitList as ObjectArrayList).add(item)
            parent.children.add(item)

            parent = item
        }

        // When prune is set, each entry left in the map is passed with its node list to the root's
        // removeInvalidPointerIds.
        if (prune) {
            val keys = hitNodes.keys
            val values = hitNodes.values
            val metadata = hitNodes.metadata
            // The last metadata word is not scanned as a full group; a table with only one word
            // leaves lastIndex at -1 and skips the scan.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var group = 0
                // Visit every occupied slot, eight slots per metadata word.
                while (true) {
                    var slots = metadata[group]
                    // A word is skipped only when every one of its bytes has the top bit set and
                    // the lowest bit clear.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Gives 8 slots for every word before lastIndex and 7 for the word at
                        // lastIndex: with group equal to lastIndex the difference is 0, inv() is
                        // -1, and ushr 31 yields 1.
                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A byte below 128 marks an occupied slot whose key and value sit at
                            // group*8+slot.
                            if ((slots and 0xffL) < 128L) {
                                val index = (group shl 3) + slot
                                root.removeInvalidPointerIds(keys[index], values[index] as ObjectArrayList)
                            }
                            slots = slots shr 8
                        }
                        // Only the word at lastIndex yields 7 slots, so this return ends the scan
                        // after the final word.
                        if (slotCount != 8) {
                            return
                        }
                    }
                    if (group == lastIndex) {
                        return
                    }
                    group++
                }
            }
        }
    }

    /**
     * True as soon as any known network reports the internet capability; with no networks, or none
     * with a capabilities object, the result is false.
     */
    override fun isNetworkAvailable(): Boolean {
        val connectivityManager: ConnectivityManager = ((primary) as ConnectivityManager)
        var result = false
        for (network in connectivityManager.allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                result = true
                break
            }
        }
        return result
    }

    /**
     * Builds the runtime from the Application and config options on the first call and caches it
     * in tertiary; holding this instance's lock keeps concurrent callers from creating two
     * runtimes.
     */
    override fun get(): Any? {
        return synchronized(this) {
            if (tertiary == null) {
                tertiary = AirshipRuntime.create(primary as Application, secondary as AirshipConfigOptions)
            }
            tertiary as AirshipRuntime?
        }
    }

    /**
     * Expects the mode-6 setup: secondary is the mutable flow and primary the listener list.
     */
    fun updateState(computeNewState: (CombinedLoadStatus?) -> CombinedLoadStatus?) {
        var stateFlow: MutableStateFlow<CombinedLoadStatus?>
        var current: CombinedLoadStatus?
        var newState: CombinedLoadStatus?

        do {
            stateFlow = (secondary) as MutableStateFlow<CombinedLoadStatus?>
            current = stateFlow.value
            // The lambda may run several times if another thread wins the compareAndSet, so it
            // must derive its result only from the value passed in.
            newState = computeNewState(current)

            // An unchanged result ends the update with no write and no listener calls.
            if (current == newState) return
        } while (!stateFlow.compareAndSet(current, newState))

        // Listeners run only after the new value is stored, and a null state is stored without
        // notifying anyone.
        if (newState != null) {
            for (listener in (primary) as CopyOnWriteArrayList<(CombinedLoadStatus) -> Unit>)
                listener(newState)
        }
    }

    /**
     * Expects the mode-7 setup or setStates: REFRESH is in primary, PREPEND in secondary and
     * APPEND in tertiary, the same mapping that setStateFor and toStates use.
     */
    fun getStateFor(loadType: LoadType): LoadStatus {
        return when (loadType) {
            LoadType.REFRESH -> primary as LoadStatus
            LoadType.PREPEND -> secondary as LoadStatus
            LoadType.APPEND -> tertiary as LoadStatus
        }
    }

    /**
     * A resource reference is first resolved through ColorStateLists with the Context; if that
     * yields null, or the attribute holds an inline color, TypedArray resolves it instead.
     */
    fun getColorStateList(i: Int): ColorStateList? {
        return if (((secondary) as TypedArray).hasValue(i)) {
            val resourceId: Int = ((secondary) as TypedArray).getResourceId(i, 0)
            if (resourceId != 0) {
                val colorStateList = ColorStateLists.load(primary as Context, resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
            ((secondary) as TypedArray).getColorStateList(i)
        } else {
            ((secondary) as TypedArray).getColorStateList(i)
        }
    }

    /**
     * A nonzero resource id returns the DrawableResources result as is, even null, with no
     * TypedArray fallback; only inline values or id 0 reach getDrawable(i).
     */
    fun getDrawable(i: Int): Drawable? {
        return if (((secondary) as TypedArray).hasValue(i)) {
            val resourceId: Int = ((secondary) as TypedArray).getResourceId(i, 0)
            if (resourceId != 0) {
                return DrawableResources.load(primary as Context, resourceId)
            }
            (secondary as TypedArray).getDrawable(i)
        } else {
            (secondary as TypedArray).getDrawable(i)
        }
    }
    /**
     * Returns null for missing attributes and inline values; only a resource reference is loaded,
     * while holding the shared manager's lock.
     */
    fun loadDrawableResource(i: Int): Drawable? {
        var drawable: Drawable? = null
        if (((secondary) as TypedArray).hasValue(i)) {
            val resourceId: Int = ((secondary) as TypedArray).getResourceId(i, 0)
            if (resourceId != 0) {
                val manager = DrawableManager.get()
                val context = primary as Context
                drawable = synchronized(manager) {
                    manager.resourceManager.getDrawable(context, resourceId, true)
                }
            }
        }
        return drawable
    }

    /**
     * Returns null when the attribute holds no font resource or the Context is restricted.
     */
    fun loadFont(i: Int, style: Int, callback: FontCallback?): Typeface? {
        val resourceId: Int = ((secondary) as TypedArray).getResourceId(i, 0)
        return if (resourceId == 0) {
            null
        } else {
            // One TypedValue is created on first use and reused for later loads through this
            // holder.
            if (tertiary == null) tertiary = TypedValue()

            (primary as Context).run {
                if (isRestricted) {
                    null
                } else {
                    FontResources.load(this, resourceId, tertiary as TypedValue, style, callback, true, false)
                }
            }
        }
    }

    /**
     * Starts from the request's bitmap config; a hardware config falls back to ARGB_8888 when
     * isBitmapAllowed refuses it or the policy in tertiary rejects this size.
     */
    fun createOptions(request: LoadRequest, size: TargetSize): DecodeOptions {
        val requestedConfig = request.bitmapConfig
        val config = if (BitmapConfigs.isHardware(requestedConfig) &&
            (!isBitmapAllowed(request, requestedConfig) || !(tertiary as HardwareBitmapPolicy).allowsHardware(size))
        ) {
            Bitmap.Config.ARGB_8888
        } else {
            requestedConfig
        }
        val undefined = UndefinedDimension.INSTANCE
        // The request's scale is kept only when both dimensions are defined; if either is
        // UndefinedDimension the scale is forced to FIT.
        val scale = if (size.width != undefined && size.height != undefined) {
            request.scale
        } else {
            Scale.FIT
        }
        // RGB_565 stays allowed only if the request allows it and the final config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && config != Bitmap.Config.ALPHA_8
        val allowInexactSize = RequestHelpers.allowInexactSize(request)
        // The color space and disk cache key are passed as null.
        return DecodeOptions(
            request.context, config, null, size, scale, allowInexactSize, allowRgb565, request.premultipliedAlpha,
            null, request.headers, request.tags, request.parameters, request.memoryCachePolicy,
            request.diskCachePolicy, request.networkCachePolicy
        )
    }

    /**
     * Obtained attributes must be read before this, because a TypedArray cannot be used after it
     * is recycled.
     */
    fun recycleArray() {
        (secondary as TypedArray).recycle()
    }

    /**
     * Unregisters the callback kept in tertiary from the manager in primary.
     */
    override fun shutdown() {
        (primary as ConnectivityManager).unregisterNetworkCallback(tertiary as ConnectivityManager.NetworkCallback)
    }

    fun setStateFor(type: LoadType, state: LoadStatus) {
        when (type) {
            LoadType.REFRESH -> {
                primary = state
            }
            LoadType.APPEND -> {
                tertiary = state
            }
            LoadType.PREPEND -> {
                secondary = state
            }
        }
    }

    /**
     * Each field follows the same slot mapping as setStateFor, so toStates gives back the refresh,
     * prepend and append it was given.
     */
    fun setStates(states: LoadStatuses) {
        primary = states.refresh
        tertiary = states.append
        secondary = states.prepend
    }

    fun toStates(): LoadStatuses {
        return (LoadStatuses(primary as LoadStatus, secondary as LoadStatus, tertiary as LoadStatus))
    }

    /**
     * Returns the same options object when nothing needs to change, and a copy only when the
     * config or the network cache policy changes.
     */
    fun applyRequestPolicy(options: DecodeOptions): DecodeOptions {
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy
        var changed = true
        val configChanged: Boolean
        // A hardware config becomes ARGB_8888 when the policy forbids hardware bitmaps off the
        // main thread.
        if (BitmapConfigs.isHardware(config) && !(tertiary as HardwareBitmapPolicy).allowsHardwareOffMainThread()) {
            config = Bitmap.Config.ARGB_8888
            configChanged = true
        } else {
            configChanged = false
        }
        if (options.networkCachePolicy.readEnabled) {
            val callbacks = secondary as LoaderCallbacks
            // Registers the network observer and reads the online flag under the callbacks' lock,
            // the same lock onConnectivityChange holds when it writes that flag.
            val online = synchronized(callbacks) {
                callbacks.registerNetworkObserver()
                callbacks.isOnline
            }
            // Offline disables network reads and keeps changed true; online leaves changed equal
            // to configChanged. For example, ARGB_8888 while online returns the original options.
            if (!online) {
                networkCachePolicy = CachePolicy.DISABLED
            } else {
                changed = configChanged
            }
        } else {
            changed = configChanged
        }
        return if (!changed) {
            options
        } else DecodeOptions(
            options.context, config, options.colorSpace, options.size, options.scale, options.allowInexactSize,
            options.allowRgb565, options.premultipliedAlpha, options.diskCacheKey, options.headers, options.tags,
            options.parameters, options.memoryCachePolicy, options.diskCachePolicy, networkCachePolicy
        )
    }

    /**
     * Runs the block and then republishes the three load states to the flow in secondary, all
     * under the lock in primary, so each published snapshot reflects one finished block.
     */
    fun updateAndRun(block: (androidx.paging.a_2) -> Any?): Any? {
        val accessorState = (tertiary as androidx.paging.a_2)
        return (primary as ReentrantLock).withLock {
            val result = block(accessorState)
            val stateFlow = secondary as MutableStateFlow<LoadStatuses>
            val refresh = accessorState.b(LoadType.REFRESH)
            val append = accessorState.b(LoadType.APPEND)
            val prepend = accessorState.b(LoadType.PREPEND)
            // LoadStatuses takes refresh, prepend, append in that order, so the local values are
            // reordered to match.
            stateFlow.value = LoadStatuses(refresh, prepend, append)
            result
        }
    }

    /**
     * Mode 6 sets up updateState, mode 7 sets up getStateFor and setStateFor with all three types
     * INCOMPLETE, and any other value sets up updateAndRun.
     */
    constructor(mode: Int): this(null, null, null) {
        when (mode) {
            6 -> {
                primary = CopyOnWriteArrayList<(CombinedLoadStatus) -> Unit>()
                val stateFlow = MutableStateFlow<CombinedLoadStatus?>(null)
                secondary = stateFlow
                // Tertiary holds a read-only view of the same flow that updateState writes to.
                tertiary = stateFlow.asStateFlow()
            }
            7 -> {
                primary = NotLoadingStatus.INCOMPLETE
                secondary = NotLoadingStatus.INCOMPLETE
                tertiary = NotLoadingStatus.INCOMPLETE
            }
            else -> {
                primary = ReentrantLock()
                secondary = MutableStateFlow(LoadStatuses.IDLE)
                tertiary = androidx.paging.a_2()
            }
        }
    }

    companion object {
        @JvmStatic
        fun computeNewState(
            holder: StateHolder,
            previous: CombinedLoadStatus?,
            source: LoadStatuses,
            remote: LoadStatuses?
        ): CombinedLoadStatus {
            val incomplete: LoadStatus = NotLoadingStatus.INCOMPLETE
            val refresh = helperState(
                previous?.refresh ?: incomplete, source.refresh, source.refresh, remote?.refresh
            )
            val prepend = helperState(
                previous?.prepend ?: incomplete, source.refresh, source.prepend, remote?.prepend
            )
            val append = helperState(
                previous?.append ?: incomplete, source.refresh, source.append, remote?.append
            )
            return CombinedLoadStatus(refresh, prepend, append, source, remote)
        }

        @JvmStatic
        fun onConnectivityChange(holder: StateHolder, network: Network, isOnline: Boolean) {
            val connectivityManager = holder.primary as ConnectivityManager
            var anyOnline = false
            for (candidate in connectivityManager.allNetworks) {
                val online = if (candidate == network) {
                    isOnline
                } else {
                    val capabilities = connectivityManager.getNetworkCapabilities(candidate)
                    capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = holder.secondary as LoaderCallbacks
            synchronized(callbacks) {
                // Once the image loader reference is gone, the callbacks are shut down instead of
                // updated.
                if (callbacks.imageLoader.get() != null) {
                    callbacks.isOnline = anyOnline
                } else {
                    callbacks.shutdown()
                }
            }
        }

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun settingsUrl(holder: StateHolder): URL {
            // The authority comes from tertiary and the app id from primary; Uri.Builder encodes
            // each segment and query value. A URL the builder output cannot form makes the URL
            // constructor throw MalformedURLException to the caller.
            val builder = Uri.Builder().scheme("https").authority(holder.tertiary as String?).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val appDetails = holder.primary as ApplicationDetails
            val withApp = builder.appendPath(appDetails.appId).appendPath("settings")
            val androidDetails = appDetails.androidDetails
            val withQuery = withApp.appendQueryParameter("build_version", androidDetails.buildVersion)
                .appendQueryParameter("display_version", androidDetails.displayVersion)
            return URL(withQuery.build().toString())
        }

        @JvmStatic
        fun helperState(
            previousState: LoadStatus,
            sourceRefreshState: LoadStatus,
            sourceState: LoadStatus,
            remoteState: LoadStatus?
        ): LoadStatus {
            if (remoteState == null) {
                return sourceState
            }
            // The remote state wins unless the previous state is Loading and the remote is not an
            // error, unless both the source refresh and the remote are NotLoading. For example,
            // previous Loading, source refresh Loading and remote NotLoading keep Loading.
            return if (previousState !is LoadingStatus ||
                (sourceRefreshState is NotLoadingStatus && remoteState is NotLoadingStatus) ||
                remoteState is ErrorStatus
            ) {
                remoteState
            } else {
                previousState
            }
        }

        @JvmStatic
        fun isBitmapAllowed(request: LoadRequest, config: Bitmap.Config?): Boolean {
            // Short-circuit if the config doesn't require hardware support.
            if (!BitmapConfigs.isHardware(config)) {
                return true
            }

            // Request was explicitly disallowed.
            if (!request.allowHardware) {
                return false
            }

            val target = request.target

            // Block hardware bitmaps if the target view is attached but not hardware accelerated.
            return target !is ViewImageTarget || !target.view.isAttachedToWindow || target.view.isHardwareAccelerated
        }

        @JvmStatic
        fun createErrorResult(request: LoadRequest, throwable: Throwable): FailedResult {
            return FailedResult(
                if (throwable is NullRequestDataException) {
                    request.drawables.fallback ?: request.drawables.error
                } else {
                    request.drawables.error
                },
                request,
                throwable
            )
        }

        @JvmStatic
        fun obtain(
            context: Context,
            attr: AttributeSet?,
            attrIds: IntArray,
            defStyleAttr: Int
        ): StateHolder = StateHolder(
            context,
            context.obtainStyledAttributes(attr, attrIds, defStyleAttr, 0)
        )
    }
}
