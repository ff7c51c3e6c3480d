/*
 * Holds an integer kind tag and two untyped slots, primary and secondary, and reuses them for many
 * unrelated jobs: map marker event routing, locked work record bookkeeping, launcher icon alarms,
 * Gson object constructor selection, a phone number hint binder request, HTTP error body parsing,
 * emoji-aware text input and a cross-process file lock. Each constructor sets kind and fills the
 * slots with the objects one job needs. Each method then casts the slots to the types its job
 * expects, so a method only works on a holder built by the matching constructor and fails at the
 * cast otherwise. Only onComplete and toString branch on kind; setListener overwrites secondary
 * after construction.
 */
package app.holder3

import access.ReflectionAccess
import alarms.AlarmScheduling
import alarms.SetLauncherAlarms
import app.component.ViewModelComponentBuilder
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.model.WorkGenerationalId
import auth.RequestCredentials
import binding.RootViewProvider
import callbacks.ParserCallback
import checks.Arguments
import com.brasario.models.auction.category.Category
import com.brasario.models.common.api.HammerResponse
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.N_2
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Task
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonEncodingException
import com.urbanairship.meteredusage.EventsDatabase_Impl
import common.InsertionAdapter
import common.ScopeFrame
import completion.CompletionSource
import completion.TaskCompletionListener
import airship.config.AirshipConfigSource
import contract.HolderContract
import androidx.emoji2.text.EmojiCompat
import emojitext.EmojiAwareInputConnection
import emojitext.EmojiProcessingWatcher
import emojitext.WatchingEditableFactory
import identity.BaseServiceProxy
import identity.PhoneHintCallback
import identity.SignInApiClient
import identity.SignInServiceClient
import identity.SignInServiceProxy
import invokers.TaggedInvoker
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.AccessibleObject
import java.lang.reflect.ParameterizedType
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Calendar
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import json.HammerResponseAdapter
import lambdas.SelectorLambda
import timber.log.Timber
import mapevents.InfoContentsProvider
import mapevents.InfoWindowClickHandler
import mapevents.InfoWindowCloseHandler
import mapevents.MarkerClickHandler
import markers.MarkerEntry
import matching.MatchRule
import matching.MatchSource
import android.app.Activity
import nl.brasario.auctionplatform.launcher.LauncherType
import nl.brasario.auctionplatform.socket.SocketConnection
import options.PrimaryOptions
import options.SecondaryOptions
import parsing.ResponseBodyParser
import policy.NodePolicy
import reflection.AllocatingConstructor
import registry.RegistryIndex
import registry.RegistryOwner
import remote.RemoteRequest
import crashreporting.CrashReporter
import app.request.HttpRequest
import retrofit2.HttpException
import runnables.TaggedRunnable
import selectors.TaggedFactory
import sessions.SessionAdapters
import solver.GoalRow
import solver.SolverTerm
import splash.ExitCondition
import splash.PreDrawGate
import statements.QueryStatement
import switches.TaggedProvider
import targets.KeyedTarget
import tasks.TaskQueue
import tracking.Analytics
import user.UserRepository
import variants.TaggedSupplier
import vectors.ArrayVector
import work.WorkRecord

open class TaggedHolder : TaskCompletionListener, InfoWindowCloseHandler, MarkerClickHandler, InfoContentsProvider,
    InfoWindowClickHandler, RemoteRequest, RootViewProvider, C_2, HolderContract, SetLauncherAlarms,
    ViewModelComponentBuilder {

    /**
     * Set once by every constructor; among the methods, only onComplete (5 versus anything else)
     * and toString (24, 25) read it.
     */
    @JvmField
    val kind: Int

    /**
     * First slot; its runtime type depends on the constructor, for example the lock object for
     * kind 15, an Activity, a Context or a FileChannel.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; for example the marker entry map, an AlarmManager or a FileLock. setListener
     * replaces it after construction.
     */
    @JvmField
    var secondary: Any? = null

    // Takes the two values in reverse order: the first one becomes the secondary value.
    constructor(kind: Int, secondaryValue: Any?, primaryValue: Any?) {
        this.kind = kind
        secondary = secondaryValue
        primary = primaryValue
    }

    /**
     * Resolves one fixed attribute, following references. The Activity in primary gets a new theme
     * only when the attribute resolves to a non-zero resource id; otherwise the theme is left as
     * it is.
     */
    fun applyThemeAttribute(theme: Resources.Theme, tv: TypedValue) {
        if (theme.resolveAttribute(2130969978, tv, true)) {
            val id = tv.resourceId
            if (id != 0) (primary as Activity).setTheme(id)
        }
    }

    /**
     * primary is the plain lock object made by the kind 15 constructor. All four work record
     * methods synchronize on it, so their reads and writes of the LinkedHashMap in secondary never
     * interleave. Returns the existing record for id, or inserts and returns a new one.
     */
    fun getOrCreateWorkRecord(id: WorkGenerationalId): WorkRecord = synchronized(primary!!) {
        @Suppress("UNCHECKED_CAST")
        (secondary as LinkedHashMap<WorkGenerationalId, WorkRecord>).getOrPut(id) {
            WorkRecord(id)
        }
    }

    /**
     * Runs the primary map's entries in ascending key order, each with the frame and a one-element
     * list wrapping target. Before each entry, target.b is cloned. If the result is an h_2, its a
     * goes through N_2.v; any other result counts as -1. On 2 or -1, target.b is put back to the
     * clone, undoing that entry's changes; any other outcome keeps them. Example: outcomes 0 then
     * 2 keep the first entry's changes and roll back the second. The secondary map then runs with
     * no snapshot, and its results are not used.
     */
    @Throws(CloneNotSupportedException::class)
    fun evaluateBranches(frame: ScopeFrame, target: c_2) {
        val p2 = P2_2(target)

        @Suppress("UNCHECKED_CAST")
        val primaryMap = primary as TreeMap<Int, p_2>
        for (key in primaryMap.keys) {
            val snapshot = target.b.clone() as d_2
            val run = (primaryMap[key] as p_2).a(frame, listOf(p2))
            val outcome = if (run is h_2) N_2.v(run.a) else -1
            if (outcome != 2 && outcome != -1) {
                continue
            }
            target.b = snapshot
        }
        @Suppress("UNCHECKED_CAST")
        val secondaryMap = secondary as TreeMap<Int, p_2>
        for (key in secondaryMap.keys) {
            val run = (secondaryMap[key] as p_2).a(frame, listOf(p2))
            if (run is h_2) {
                N_2.v(run.a)
            }
        }
    }

    /**
     * The two branches read the slots the other way round: kind 5 treats primary as the source and
     * removes it from secondary's c map, while other kinds treat primary as the TaskQueue and
     * remove the secondary source under the queue's lock.
     */
    override fun onComplete(task: Task<*>) {
        if (kind == 5) {
            @Suppress("UNCHECKED_CAST")
            ((secondary as C1_2).c as MutableMap<Any?, Any?>).remove(primary as CompletionSource)
        } else {
            val taskQueue = primary as TaskQueue
            val source = secondary as CompletionSource
            synchronized(taskQueue.lock) { taskQueue.pendingSources.remove(source) }
        }
    }

    /**
     * secondary maps each marker to its entry. Returns false when the marker is unknown or its
     * entry has no click handler, which lets the map run its default click behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        @Suppress("UNCHECKED_CAST")
        val markerEntry = (secondary as HashMap<Marker, MarkerEntry>)[marker]
        return markerEntry?.markerClickHandler?.onMarkerClick(marker) ?: false
    }

    override fun onInfoWindowClick(marker: Marker) {
        @Suppress("UNCHECKED_CAST")
        val markerEntry = (secondary as HashMap<Marker, MarkerEntry>)[marker]
        markerEntry?.infoWindowClickHandler?.onInfoWindowClick(marker)
    }

    /**
     * Returns null whatever the lookup finds, so the map draws its default info window contents.
     */
    override fun getInfoContents(marker: Marker): View? {
        @Suppress("UNCHECKED_CAST")
        val markerEntry = (secondary as HashMap<Marker, MarkerEntry>)[marker]
        return null
    }

    override fun onInfoWindowClose(marker: Marker) {
        @Suppress("UNCHECKED_CAST")
        val markerEntry = (secondary as HashMap<Marker, MarkerEntry>)[marker]
        markerEntry?.infoWindowCloseHandler?.onInfoWindowClose(marker)
    }

    override fun onMarkerRemoved(marker: Marker) {
        @Suppress("UNCHECKED_CAST")
        val markerEntry = (secondary as HashMap<Marker, MarkerEntry>)[marker]
    }

    /**
     * The exact path needs API 31 or higher and the alarmManager argument must report that exact
     * alarms are allowed; otherwise an inexact alarm is set. The alarm itself is set on the
     * AlarmManager in secondary. requestCode serves both as the PendingIntent request code and as
     * the LauncherTypeId extra, so each code has its own broadcast. Setting an alarm again with an
     * equal PendingIntent replaces the earlier alarm.
     */
    override fun scheduleIconCheck(
        alarmManager: AlarmManager,
        triggerAtMillis: Long,
        requestCode: Int
    ) {
        val api = Build.VERSION.SDK_INT
        val scheduler = secondary as AlarmManager
        val context = primary as Context
        if (api >= 31 && alarmManager.canScheduleExactAlarms()) {
            val action = iconCheckIntent(context).setAction("CheckIconAction")
                .putExtra("LauncherTypeId", requestCode)
            val broadcast = PendingIntent.getBroadcast(context, requestCode, action, pendingIntentFlags())
            if (api >= 23) AlarmScheduling.scheduleExactWhileIdle(scheduler, 0, triggerAtMillis, broadcast)
            else scheduler.setExact(0, triggerAtMillis, broadcast)
        } else {
            val action = iconCheckIntent(context).setAction("CheckIconAction")
                .putExtra("LauncherTypeId", requestCode)
            val broadcast = PendingIntent.getBroadcast(context, requestCode, action, pendingIntentFlags())
            // Inexact counterpart of the exact branch: the while-idle helper from API 23, plain
            // set below that.
            if (api >= 23) AlarmScheduling.scheduleWhileIdle(scheduler, 0, triggerAtMillis, broadcast)
            else scheduler.set(0, triggerAtMillis, broadcast)
        }
    }

    /**
     * For kind 26 holders this is the AlarmManager that alarms are scheduled on and cancelled
     * from.
     */
    override val alarmManager: Any?
        get() = secondary

    // Kind 9: the app component and the retained component a view model's component is built from.
    override val appComponent: Any?
        get() = primary

    override val retainedComponent: Any?
        get() = secondary

    /**
     * Takes the same lock as the other work record methods, so the answer is consistent with any
     * concurrent insert or removal.
     */
    fun containsWorkRecord(id: WorkGenerationalId): Boolean = synchronized(primary!!) {
        (secondary as LinkedHashMap<*, *>).containsKey(id)
    }

    /**
     * Binds value under the name held in secondary, in a new child of the primary frame, and
     * returns that child.
     */
    override fun j(value: o_2): ScopeFrame {
        val frame = (primary as ScopeFrame).createChild()
        frame.assign(secondary as String, value)
        return frame
    }

    /**
     * Sends a GET carrying the app key from the config in primary. The request goes through the
     * suspending client that the kind 18 constructor put in secondary, and the response is handed
     * to a ParserCallback built from the parser and this holder.
     */
    suspend fun fetchWithHeaders(
        url: Uri,
        method: RequestCredentials?,
        timestamp: String?,
        responseBodyParser: ResponseBodyParser
    ): Any? {
        val map = mutableMapOf(
            "X-UA-Appkey" to (primary as AirshipConfigSource).configOptions.appKey
        )
        // The conditional header is only sent when a timestamp is given, so a null timestamp
        // always makes an unconditional request.
        if (timestamp != null) map["If-Modified-Since"] = timestamp
        return (secondary as com.urbanairship.http.b_2).a(
            HttpRequest(url, "GET", method, null, map),
            ParserCallback(responseBodyParser, this)
        )
    }

    /**
     * Returns the first match from this order: an InstanceCreator for the exact type or its raw
     * type, the type's own no-arg constructor, a default for collection and map interfaces, and
     * finally AllocatingConstructor. Example: for List<String>, an interface has no declared
     * constructor, so the NoSuchMethodException is swallowed. List is a Collection but not a
     * SortedSet, EnumSet, Set or Queue, so the result is e_2(0).
     */
    fun getConstructor(a: TypeToken<*>): ObjectConstructor<*> {
        val type = a.type
        val rawType = a.rawType

        @Suppress("UNCHECKED_CAST")
        val instanceCreators = primary as Map<Any?, Any?>
        // An InstanceCreator registered for the type, or else for its raw type, comes first.
        (instanceCreators[type] ?: instanceCreators[rawType])?.let { creator ->
            return ObjectConstructor { (creator as InstanceCreator<*>).createInstance(type) }
        }

        var constructor: ObjectConstructor<*>? = null
        var defaultConstructor: ObjectConstructor<*>? = null
        try {
            // Only the no-arg constructor is looked up. When it is not accessible, the
            // ReflectionAccess in secondary makes it so. Only NoSuchMethodException is caught, and
            // it falls through to the interface defaults.
            val declaredConstructor: AccessibleObject = rawType.getDeclaredConstructor()
            if (!declaredConstructor.isAccessible) {
                (secondary as ReflectionAccess).makeAccessible(declaredConstructor)
            }
            defaultConstructor = TaggedInvoker(2, declaredConstructor)
        } catch (e: NoSuchMethodException) {
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }

        // The checks run from most to least specific: a SortedSet is also a Set, and a
        // ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so reordering them would
        // pick a less specific default.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            constructor = when {
                SortedSet::class.java.isAssignableFrom(rawType) -> TaggedFactory(29)
                EnumSet::class.java.isAssignableFrom(rawType) -> com.google.gson.internal.b_2(0, type)
                Set::class.java.isAssignableFrom(rawType) -> com.google.gson.internal.c_2(0)
                Queue::class.java.isAssignableFrom(rawType) -> com.google.gson.internal.d_2(0)
                else -> com.google.gson.internal.e_2(0)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            constructor = when {
                ConcurrentNavigableMap::class.java.isAssignableFrom(rawType) -> com.google.gson.internal.c_2(1)
                ConcurrentMap::class.java.isAssignableFrom(rawType) -> TaggedSupplier(28)
                SortedMap::class.java.isAssignableFrom(rawType) -> TaggedFactory(28)
                // A parameterized map whose key's raw type is not String gets TaggedProvider(29).
                // Map<Integer, Foo> takes this branch, while Map<String, Foo> and a raw Map fall
                // to TaggedSupplier(29).
                type is ParameterizedType && !String::class.java.isAssignableFrom(
                    TypeToken.get(type.actualTypeArguments[0]).rawType
                ) -> TaggedProvider(29)
                else -> TaggedSupplier(29)
            }
        }
        if (constructor != null) {
            return constructor
        }
        // Reached for types that have no creator and no no-arg constructor and are neither a
        // Collection nor a Map.
        return AllocatingConstructor(rawType, type)
    }

    /**
     * The ConstraintLayout stored by the kind 17 constructor.
     */
    override fun getRootView(): View {
        return primary as ConstraintLayout
    }

    /**
     * Builds the binder call by hand, and the service reads the fields in write order: the
     * interface token, then the callback binder, then the request, then the session id. The reply
     * arrives through PhoneHintCallback, which is given the completion source.
     */
    @Throws(RemoteException::class)
    override fun sendRequest(client: Any?, source: Any?) {
        val serviceClient = client as SignInServiceClient
        val completionSource = source as CompletionSource
        val apiClient = primary as SignInApiClient
        val callback = PhoneHintCallback(completionSource)
        val proxy: BaseServiceProxy = serviceClient.getService() as SignInServiceProxy
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken(proxy.descriptor)
        obtain.writeStrongBinder(callback)
        val parcelable: Parcelable = secondary as GetPhoneNumberHintIntentRequest
        // The 1 marks a non-null parcelable ahead of its fields, following the AIDL convention.
        obtain.writeInt(1)
        parcelable.writeToParcel(obtain, 0)
        obtain.writeString(apiClient.sessionId)
        // One-way transaction with code 4, so the call returns without waiting for a reply.
        proxy.transactOneWay(obtain, 4)
    }

    /**
     * Returns null when there is no response, no error body or no body text. string() consumes the
     * OkHttp body, so it cannot be read again afterwards. A JsonEncodingException is reported to
     * the crash reporter in secondary, logged, and turned into null; other exceptions propagate.
     */
    fun parseErrorResponse(e: HttpException): HammerResponse? {
        return e.response()?.errorBody()?.string()?.let {
            try {
                val adapter = primary as HammerResponseAdapter
                adapter.fromJson(it) as HammerResponse?
            } catch (exception: JsonEncodingException) {
                val crashReporter = secondary as CrashReporter
                crashReporter.report(exception)
                Timber.e(exception)
                null
            }
        }
    }

    /**
     * Reading a Compose state value inside composition subscribes the reader. The kind 4
     * constructor uses structural equality, so writing an equal policy sends no update.
     */
    fun getValueState(): NodePolicy = (secondary as MutableState<*>).value as NodePolicy

    /**
     * The same TypedValue is reused for every lookup. applyThemeAttribute resolves its own
     * attribute into it before reading the resource id.
     */
    override fun applyThemeStyles() {
        val typedValue = TypedValue()
        val theme = (primary as Activity).theme
        theme.resolveAttribute(2130970386, typedValue, true)
        if (theme.resolveAttribute(2130970384, typedValue, true))
            theme.getDrawable(typedValue.resourceId)
        theme.resolveAttribute(2130970098, typedValue, true)

        applyThemeAttribute(theme, typedValue)
    }

    /**
     * An input connection that is already wrapped is returned as it is, so it is never wrapped
     * twice. A null connection is still wrapped, together with the EditText in primary.
     */
    fun onCreateInputConnection(
        inputConnection: InputConnection?,
        editorInfo: EditorInfo?
    ): InputConnection? {
        return if (inputConnection is EmojiAwareInputConnection) inputConnection
        else EmojiAwareInputConnection(primary as EditText, inputConnection, editorInfo)
    }

    /**
     * The lock is released before its channel is closed. An IOException is logged and not
     * rethrown.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Kind 25 example: with primary null the loop is skipped and the result is "[ ] null".
     * Otherwise the nine strengths at indexes 0 to 8 are each followed by a space.
     */
    override fun toString(): String {
        return when (kind) {
            24 -> (primary as Map<*, *>).toString()
            25 -> {
                var string = "[ "
                if ((primary as SolverTerm?) != null) for (i in 0..8) string =
                    "$string${(primary as SolverTerm).strengths[i]} "
                "$string] ${primary as SolverTerm?}"
            }
            else -> super.toString()
        }
    }

    fun removeWorkRecord(id: WorkGenerationalId): WorkRecord? = synchronized(primary!!) {
        @Suppress("UNCHECKED_CAST")
        (secondary as LinkedHashMap<WorkGenerationalId, WorkRecord>).remove(id)
    }

    /**
     * Matching entries are first copied into a separate map and removed afterwards, because
     * removing from the live map while iterating its entries would throw
     * ConcurrentModificationException. The result keeps the original insertion order. Example:
     * with (A, gen 0), (B, gen 0) and (A, gen 1), asking for A returns both A records in that
     * order and leaves B.
     */
    fun removeWorkRecordsBySpecId(workSpecId: String): List<WorkRecord> = synchronized(primary!!) {
        val linkedHashMap = LinkedHashMap<WorkGenerationalId, WorkRecord>()
        @Suppress("UNCHECKED_CAST")
        val linkedHashMap2 = secondary as LinkedHashMap<WorkGenerationalId, WorkRecord>
        for (entry in linkedHashMap2.entries) {
            if (entry.key.workSpecId == workSpecId) {
                linkedHashMap.put(entry.key, entry.value)
            }
        }
        linkedHashMap.keys.forEach {
            linkedHashMap2.remove(it)
        }
        linkedHashMap.values.toList()
    }

    /**
     * An unknown marker returns at once. The marker is removed from the manager and from the map
     * only when its entry's markers collection still held it, so a repeated call does nothing.
     */
    fun removeMarker(marker: Any?) {
        @Suppress("UNCHECKED_CAST")
        val map = secondary as HashMap<Any?, MarkerEntry>
        val markerEntry = map[marker] ?: return
        if (markerEntry.markers.remove(marker)) {
            @Suppress("UNCHECKED_CAST")
            (markerEntry.manager.allObjects as HashMap<Any?, Any?>).remove(marker)
            (marker as Marker).remove()
        }
    }

    /**
     * Earlier broadcasts are cancelled by building equal PendingIntents. Equality depends on the
     * request code and the intent's action and component, not its extras, so the LauncherTypeId
     * extra does not matter here.
     */
    override fun rescheduleAlarms() {
        val alarmManager = secondary as AlarmManager
        val context = primary as Context
        // The loop body does not use type: each pass cancels the broadcasts with request codes 0
        // and 100.
        for (type in LauncherType.entries) {
            alarmManager.cancel(
                PendingIntent.getBroadcast(context, 0, iconCheckIntent(context).setAction("CheckIconAction"), pendingIntentFlags())
            )
            val broadcast = PendingIntent.getBroadcast(context, 100, iconCheckIntent(context).setAction("CheckIconAction"), pendingIntentFlags())
            alarmManager.cancel(broadcast)
        }
        // Request code -1 is the one the fallback below schedules with.
        val action2 = iconCheckIntent(context).setAction("CheckIconAction")
        alarmManager.cancel(PendingIntent.getBroadcast(context, -1, action2, pendingIntentFlags()))
        val time = Calendar.getInstance().time

        // No launcher type is selected into either list, so both stay empty.
        val timedTypes = ArrayList<LauncherType>()
        val firstTimed = timedTypes.firstOrNull()
        if (firstTimed != null) {
            if (firstTimed.isActiveAt(time)) {
                scheduleIconCheck(alarmManager, time.time + 60000L, 0)
            }
            Calendar.getInstance().time = null
            throw NullPointerException()
        }

        val activeTypes = ArrayList<LauncherType>()
        // none on an empty list is true, so the one-hour check (3600000 ms) with request code -1
        // is scheduled on every call.
        if (activeTypes.none { it.isActiveAt(time) }) {
            Timber.i("No launcher icon is active, next icon check in an hour")
            scheduleIconCheck(alarmManager, Calendar.getInstance().timeInMillis + 3600000, -1)
        }
        Timber.i("Launcher icon alarms rescheduled")
    }

    /**
     * Setting the current value again is a no-op. The init callback is removed under the
     * EmojiCompat write lock before the flag changes. Enabling reapplies the current load state
     * to the text.
     */
    fun setActive(enabled: Boolean) {
        val watcher = secondary as EmojiProcessingWatcher
        if (watcher.enabled == enabled) {
            return
        }
        if (watcher.initCallback != null) {
            val emojiSupport = EmojiCompat.get()
            val initCallback = watcher.initCallback
            emojiSupport.unregisterInitCallback(Arguments.requireNonNull(initCallback, "initCallback cannot be null"))
        }
        watcher.enabled = enabled
        if (enabled) {
            val loadState = EmojiCompat.get().getLoadState()
            EmojiProcessingWatcher.applyLoadState(watcher.editText, loadState)
        }
    }

    /**
     * Stores the condition in secondary, replacing what the constructor put there, and attaches a
     * PreDrawGate built from this holder to the Activity's content view.
     */
    override fun setListener(listener: ExitCondition) {
        secondary = listener
        val activity = primary as Activity
        val findViewById = activity.findViewById<View>(android.R.id.content)
        findViewById.viewTreeObserver.addOnPreDrawListener(PreDrawGate(this, findViewById, 0))
    }

    // Takes the two values in order: the first one becomes the primary value.
    constructor(kind: Int, primaryValue: Any?, secondaryValue: Any?, ordered: Boolean) {
        this.kind = kind
        primary = primaryValue
        secondary = secondaryValue
    }

    /**
     * Kind 20: the watcher is attached to the EditText, and the EditText gets the shared editable
     * factory.
     */
    constructor(editText: EditText) {
        kind = 20
        primary = editText
        val watcher = EmojiProcessingWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked: the factory is looked for again inside the lock, so concurrent
        // constructors do not each create one.
        if (WatchingEditableFactory.instance == null) {
            synchronized(WatchingEditableFactory.lock) {
                if (WatchingEditableFactory.instance == null) {
                    val factory = WatchingEditableFactory()
                    try {
                        // A failed class lookup is swallowed; watcherClass stays unset and the
                        // factory is still installed.
                        WatchingEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatchingEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    WatchingEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatchingEditableFactory.instance)
    }

    constructor(key: String, target: KeyedTarget, supplier: TaggedSupplier) {
        kind = 3
        secondary = key
        primary = target
    }

    constructor(analytics: Analytics, allAuctions: Category) {
        kind = 16
        primary = analytics
        secondary = allAuctions
    }

    constructor(adapter: HammerResponseAdapter, crashReporter: CrashReporter) {
        kind = 27
        primary = adapter
        secondary = crashReporter
    }

    constructor(socket: SocketConnection, userRepository: UserRepository) {
        kind = 13
        primary = socket
        secondary = userRepository
    }

    constructor(context: Context, alarmManager: AlarmManager) {
        kind = 26
        primary = context
        secondary = alarmManager
    }

    /**
     * Kind 18: secondary is a suspending adapter over the config's HTTP client, used by
     * fetchWithHeaders.
     */
    constructor(config: AirshipConfigSource) {
        kind = 18
        val session = SessionAdapters.toSuspending(config.httpClient)
        primary = config
        secondary = session
    }

    /**
     * Kind 15 gets a lock object and an empty work record map for the work record methods. Kind 22
     * gets two empty TreeMaps for evaluateBranches.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                primary = Any()
                secondary = LinkedHashMap<WorkGenerationalId, WorkRecord>()
            }
            22 -> {
                primary = TreeMap<Int, p_2>()
                secondary = TreeMap<Int, p_2>()
            }
            else -> {
                // Every other kind gets a 16-slot reference array and a ReferenceQueue.
                primary = ArrayVector(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any?>()
            }
        }
    }

    /**
     * Kind 4: getValueState reads the policy from the state created here.
     */
    constructor(node: androidx.compose.ui.layout.LayoutInfo, policy: NodePolicy) {
        kind = 4
        primary = node
        secondary = androidx.compose.runtime.mutableStateOf(policy, androidx.compose.runtime.structuralEqualityPolicy())
    }

    constructor(root: ConstraintLayout, imageView: ImageView, textView: TextView) {
        kind = 17
        primary = root
        secondary = textView
    }

    /**
     * Kind 11: the rule list starts with one MatchRule built from the source and the single value
     * 1.
     */
    constructor(source: MatchSource) {
        kind = 11
        primary = source
        val rules = ArrayList<Any?>()
        secondary = rules
        rules.add(MatchRule(source, intArrayOf(1)))
    }

    /**
     * Kind 0: the insertion adapter and the two query statements are built with the database but
     * not kept in this holder's slots.
     */
    constructor(database: EventsDatabase_Impl) {
        kind = 0
        secondary = TaggedSupplier(15)
        primary = database
        InsertionAdapter(this, database, 1)
        QueryStatement(database, 5)
        QueryStatement(database, 6)
    }

    /**
     * Kind 25: only secondary is set, so primary stays null until something assigns it.
     */
    constructor(row: GoalRow) {
        kind = 25
        secondary = row
    }

    /**
     * Kind 2: a fresh ScopeFrame carries both option sets, a new RegistryIndex and an empty
     * concurrent entry map.
     */
    constructor(owner: RegistryOwner, primaryOptions: PrimaryOptions, secondaryOptions: SecondaryOptions) {
        kind = 2
        val index = RegistryIndex()
        val frame = ScopeFrame()
        frame.primaryOptions = primaryOptions
        frame.secondaryOptions = secondaryOptions
        frame.index = index
        frame.entries = ConcurrentHashMap<Any?, Any?>()
        primary = owner
        secondary = frame
    }

    /**
     * Kind 6: the main Looper is handed the runnable built with this holder.
     */
    constructor(store: C1_2) {
        kind = 6
        HashMap<Any?, Any?>()
        secondary = HashMap<Any?, Any?>()
        primary = store
        // Posting defers the runnable until after the constructor returns, even on the main
        // thread.
        Handler(Looper.getMainLooper()).post(TaggedRunnable(5, this))
    }

    /**
     * Kind 24: the instance creator map and the shared ReflectionAccess that getConstructor uses.
     */
    constructor(instanceCreators: Map<*, *>) {
        kind = 24
        secondary = ReflectionAccess.instance
        primary = instanceCreators
    }

    /**
     * Kind 1: the theme methods and setListener work on this Activity.
     */
    constructor(activity: Activity) {
        kind = 1
        primary = activity
        secondary = SelectorLambda(1)
    }

    companion object {

        /**
         * Opens or creates generatefid.lock in the app's files directory and takes an exclusive
         * lock on it, which coordinates between processes. Returns a kind 12 holder with the
         * channel in primary and the lock in secondary, as releaseLock expects, or null on
         * failure.
         */
        @JvmStatic
        fun createCrossProcessLock(context: Context): TaggedHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // lock() blocks until the lock is free. It throws OverlappingFileLockException
                // when this JVM already holds an overlapping lock.
                lock = channel.lock()
                return TaggedHolder(12, channel, lock, false)
            } catch (e: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are logged and turned
                // into null, after releasing whatever was acquired; any other throwable is
                // rethrown.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) throw e
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }

        /**
         * The launcher icon check goes to the icon receiver, named by class so that this holder
         * does not need the receiver's dependencies to compile.
         */
        @JvmStatic
        fun iconCheckIntent(context: Context): Intent =
            Intent().setClassName(context, "nl.brasario.auctionplatform.receiver.LauncherIconBroadcastReceiver")

        /**
         * Every PendingIntent in this holder takes its flags from here, so the scheduling and
         * cancelling calls for one request code agree on their flags.
         */
        @JvmStatic
        fun pendingIntentFlags(): Int = (if (Build.VERSION.SDK_INT >= 23) 201326592 else 134217728)
    }
}
