/*
 * A single holder whose four untyped slots take different roles depending on the constructor used.
 * The roles are a bound screen layout, a preference-backed date formatter, a channel lookup run on
 * an executor, a lazily filled phone-metadata index, a per-dimension fling velocity calculator, a
 * serial task chain, and a chain of variable scopes linked upward through source. Each method
 * casts the slots to the types its own constructor placed there, so calling it on an instance
 * built for another role fails at the cast. Scope lookups walk source until it is null.
 */
package app.storage

import android.app.Application
import android.content.ContentValues
import android.content.SharedPreferences
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import async.PendingTask
import bindings.ViewLookup
import channels.NotificationChannel
import channels.NotificationChannelDataManager
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata
import com.urbanairship.UALog
import common.DatabaseStatement
import continuation.CallableTask
import continuation.ResultCollector
import decay.SplineDecaySpec
import executors.TaskExecutor
import fling.Easing
import futures.ResultFuture
import loading.MetadataReader
import loading.ResourceOpener
import metadata.MetadataIndex
import metadata.RegionExtractor
import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl
import physics.LookupTable
import prefs.SleepPrefs
import runnables.IndexedRunnable
import vectors.Vector3
import views.ViewHolder
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService

class NotificationChannelStore : ViewHolder {

    // General-purpose slots; what each one holds depends on the constructor used.
    @JvmField
    var lock: Any? = null

    @JvmField
    var cache: Any? = null

    @JvmField
    var source: Any? = null

    @JvmField
    var executor: Any? = null

    /**
     * Fills the slots as given; bind passes root layout, list, progress bar and button as source,
     * executor, lock and cache. Submit instead expects a monitor in lock, a PendingTask in
     * executor and an ExecutorService in source.
     */
    constructor(source: Any?, executor: Any?, lock: Any?, cache: Any?) {
        this.source = source
        this.executor = executor
        this.lock = lock
        this.cache = cache
    }

    /**
     * Creates a nested scope: lock holds its variables, names present in cache are skipped by
     * defineVariable and assignVariable, source is the enclosing scope (null at the root), and
     * executor evaluates statements.
     */
    constructor(parent: NotificationChannelStore?, evaluator: C1_2?) {
        this.lock = HashMap<String, o_2>()
        this.cache = HashMap<String, o_2>()
        this.source = parent
        this.executor = evaluator
    }

    /**
     * Database role: executor holds an insertion adapter bound to this store and database, and
     * cache holds a DatabaseStatement.
     */
    constructor(database: HammerDatabase_Impl) {
        this.lock = com.google.gson.internal.c_2(17)
        this.source = database
        this.executor = InsertionAdapter(this, database, 0)
        DeletionAdapter(database, 0)
        UpdateAdapter(this, database, 0)
        DatabaseStatement(database, 2)
        this.cache = DatabaseStatement(database, 3)
    }

    constructor()

    /**
     * Valid only for instances from bind, where source holds the root CoordinatorLayout.
     */
    override fun getContainerView(): View {
        return this.source as CoordinatorLayout
    }

    /**
     * A stored Long.MIN_VALUE means unset and gives null; this also happens when the key is absent
     * and defaultValue is Long.MIN_VALUE. Otherwise the shared Date in cache is overwritten in
     * place and formatted with the SimpleDateFormat in lock.
     */
    fun readDate(defaultValue: Long, key: String?): String? {
        val pref = ((this.source as SleepPrefs).prefs as SharedPreferences).getLong(key, defaultValue)

        if (pref != Long.MIN_VALUE) {
            val date = this.cache as Date
            val sdf = this.lock as SimpleDateFormat
            date.setTime(pref)

            return sdf.format(date)
        }

        return null
    }

    /**
     * Blocks the caller until the executor has run the lookup and the future completes. An
     * interrupt is logged and restores the thread's interrupt flag, an execution failure is
     * logged, and both yield null.
     */
    fun getChannel(channelId: String?): NotificationChannel? {
        try {
            val future = ResultFuture()
            val task = IndexedRunnable(this, channelId, future, 4)
            (this.executor as TaskExecutor).execute(task)
            return future.get() as NotificationChannel?
        } catch (e: InterruptedException) {
            UALog.e(e, "Failed to get notification channel.")
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
            UALog.e(e, "Failed to get notification channel.")
        }
        return null
    }

    /**
     * Double-checked loading: the unsynchronized containsKey skips locking once a file is loaded,
     * and the second check inside synchronized stops two threads parsing the same file. Read
     * errors become IllegalStateException carrying the file name. The name is recorded only after
     * the loop finishes, so a failed read leaves it unmarked and a later call tries again.
     */
    fun loadRegionMetadata(fileName: String): MetadataIndex {
        if (!(this.cache as ConcurrentHashMap<String, String>).containsKey(fileName)) {
            synchronized(this) {
                if (!(this.cache as ConcurrentHashMap<String, String>).containsKey(fileName)) {
                    val metadataList: Collection<*> = try {
                        val inputStreamOpen: InputStream = (this.source as ResourceOpener).openStream(fileName)
                        (this.executor as MetadataReader).read(inputStreamOpen)
                    } catch (e: IllegalArgumentException) {
                        throw IllegalStateException("Failed to read file $fileName", e)
                    } catch (e2: IllegalStateException) {
                        throw IllegalStateException("Failed to read file $fileName", e2)
                    }
                    for (item in metadataList) {
                        val phoneMetadata = item as PhoneMetadata
                        val metadataIndex: MetadataIndex = this.lock as MetadataIndex
                        val regionStore = metadataIndex.regionStore
                        // "001" marks non-geographical entities.
                        if ((regionStore.keyExtractor as RegionExtractor).keyOf(phoneMetadata) as String != "001") {
                            regionStore.accept(phoneMetadata)
                            continue
                        }
                        // Reached only for entries keyed "001"; every other entry went to the
                        // region store above.
                        metadataIndex.nonGeographicalStore.accept(phoneMetadata)
                    }
                    (this.cache as ConcurrentHashMap<String, String>).put(fileName, fileName)
                }
            }
        }
        // Every file name returns the same index, which accumulates entries from every file loaded
        // so far.
        return this.lock as MetadataIndex
    }

    /**
     * The result vector is allocated from initialValue's shape on the first call, then overwritten
     * in place on every later call, so callers share one instance. For each dimension, the fling
     * estimate for that initial velocity supplies duration and distance. The velocity is sign ×
     * coefficient × distance / duration × 1000; e.g. distance 300, duration 600 ms and coefficient
     * 0.5 give 0.5 × 300 / 600 × 1000 = 250 per second.
     */
    fun updateVelocity(playTimeNanos: Long, initialValue: Vector3, initialVelocity: Vector3): Vector3 {
        if (this.lock == null) {
            this.lock = initialValue.newInstance()
        }
        val vector = this.lock as Vector3
        val size = vector.size()
        for (i in 0 until size) {
            val velocityVector = this.lock as Vector3
            val velocity = initialVelocity.get(i)
            val decaySpec = this.source as SplineDecaySpec
            // Integer division drops sub-millisecond time; e.g. 1,500,000 ns becomes 1 ms.
            val playTimeMillis = playTimeNanos / 1000000L
            val estimate = (decaySpec.flingCalculator as LookupTable).estimate(velocity)
            val duration = estimate.duration
            // Fraction of the fling elapsed; a zero duration jumps straight to 1.0 and avoids
            // dividing by zero.
            val point = Easing.positionAt(
                if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
            )
            // A zero duration gives 0 velocity for this dimension.
            velocityVector.set(
                if (duration > 0L) Math.signum(estimate.initialVelocity) * point.velocityCoefficient * estimate.distance / duration * 1000.0f else 0.0f,
                i
            )
        }
        return this.lock as Vector3
    }

    /**
     * Chains the callable onto the tail task held in executor, running on the ExecutorService in
     * source. The tail is then replaced with a follow-on that collects the result, so the next
     * submission waits behind this one. Holding lock keeps two callers from chaining onto the same
     * tail; the caller gets the callable's task, not the new tail.
     */
    fun submit(callable: Callable<*>?): PendingTask {
        synchronized(this.lock as Any) {
            val task = (this.executor as PendingTask).continueWith(this.source as ExecutorService, CallableTask(callable))
            val completion = ResultCollector()
            this.executor = task.continueWith(this.source as ExecutorService, completion)
            return task
        }
    }

    /**
     * Same chaining as submit, but through continueWithTask instead of continueWith.
     */
    fun submitTask(callable: Callable<*>?): PendingTask {
        synchronized(this.lock as Any) {
            val task = (this.executor as PendingTask).continueWithTask(this.source as ExecutorService, CallableTask(callable))
            val completion = ResultCollector()
            this.executor = task.continueWith(this.source as ExecutorService, completion)
            return task
        }
    }

    /**
     * The child's parent is this scope, and it shares this scope's evaluator.
     */
    fun createChild(): NotificationChannelStore {
        return NotificationChannelStore(this, this.executor as C1_2)
    }

    /**
     * Evaluates statements in iteration order within this scope and keeps only the latest result;
     * an empty sequence returns o_2.m0.
     */
    fun evaluateAll(statements: f_2): o_2 {
        var result: o_2 = o_2.m0
        val iterator: Iterator<*> = statements.A()
        while (iterator.hasNext()) {
            val statement = statements.q(iterator.next() as Int)
            result = (this.executor as C1_2).M(this, statement)
            // Stop at the first control-flow result.
            if (result is i_2) {
                break
            }
        }
        return result
    }

    fun evaluateOne(statement: o_2): o_2 {
        return (this.executor as C1_2).M(this, statement)
    }

    /**
     * Checks this scope, then each ancestor, so the innermost binding shadows outer ones. Throws
     * IllegalArgumentException when no scope in the chain binds the name.
     */
    fun resolveVariable(name: String?): o_2? {
        var scope: NotificationChannelStore? = this
        while (scope != null) {
            val variables = scope.lock as HashMap<String?, o_2>
            if (variables.containsKey(name)) {
                return variables.get(name) as o_2?
            }
            scope = scope.source as NotificationChannelStore?
        }
        throw IllegalArgumentException("$name is not defined")
    }

    /**
     * Writes only to this scope, never to ancestors. A name present in cache is silently left
     * alone, and a null value removes the local binding rather than storing null.
     */
    fun defineVariable(name: String?, value: o_2?) {
        if (!(this.cache as HashMap<String?, o_2>).containsKey(name)) {
            val variables = this.lock as HashMap<String?, o_2>
            if (value == null) {
                variables.remove(name)
                return
            }
            variables.put(name, value)
        }
    }

    /**
     * True if any scope up the chain binds the name; assignVariable uses it to decide whether to
     * climb.
     */
    fun hasVariable(name: String?): Boolean {
        var scope: NotificationChannelStore? = this
        while (scope != null) {
            if ((scope.lock as HashMap<String?, o_2>).containsKey(name)) {
                return true
            }
            scope = scope.source as NotificationChannelStore?
        }
        return false
    }

    /**
     * Assigns in the nearest scope that binds the name; if none does, the walk stops here and the
     * variable is created in this scope. Example: if the root binds x and the child does not,
     * assigning x from the child climbs to the root and updates it there.
     */
    fun assignVariable(name: String?, value: o_2?) {
        // Walk up to the scope that already declares the variable, if any.
        var scope: NotificationChannelStore = this
        while (true) {
            if ((scope.lock as HashMap<String?, o_2>).containsKey(name)) {
                break
            }
            val parent: NotificationChannelStore? = scope.source as NotificationChannelStore?
            if (parent == null || !parent.hasVariable(name)) {
                break
            }
            scope = parent
        }
        if (!(scope.cache as HashMap<String?, o_2>).containsKey(name)) {
            val variables = scope.lock as HashMap<String?, o_2>
            if (value == null) {
                variables.remove(name)
                return
            }
            variables.put(name, value)
        }
    }

    companion object {

        @JvmStatic
        fun loadChannel(store: NotificationChannelStore, channelId: String): NotificationChannel? {
            val application = store.lock as Application
            val parser: XmlResourceParser = application.resources.getXml(2132279302)
            val channels: List<NotificationChannel> = try {
                NotificationChannel.fromXml(application, parser)
            } catch (e: Exception) {
                UALog.e(e, "Failed to parse channels")
                emptyList()
            } finally {
                parser.close()
            }
            // The first channel with an equal id is written and returned, even when no writable
            // database is available.
            for (channel in channels) {
                if (channelId == channel.id) {
                    val database: SQLiteDatabase? = (store.source as NotificationChannelDataManager).getWritableDatabase()
                    if (database == null) {
                        UALog.e("NotificationChannelRegistryDataManager - Unable to save notification channel.")
                    } else {
                        val values = ContentValues()
                        values.put("channel_id", channel.id)
                        values.put("data", channel.toJsonValue().toString())
                        // Stores the channel as JSON, replacing any row it conflicts with instead
                        // of failing.
                        database.insertWithOnConflict("notification_channels", null, values, SQLiteDatabase.CONFLICT_REPLACE)
                    }
                    return channel
                }
            }
            return null
        }

        @JvmStatic
        fun bind(view: View): NotificationChannelStore {
            // Children are checked in order: app bar, list, progress bar, toolbar, button.
            // missingId always names the view currently being checked, so the exception reports
            // the first one absent. The root must be a CoordinatorLayout.
            var missingId = 2131427521
            if (ViewLookup.findChildViewById<AppBarLayout>(view, 2131427521) != null) {
                missingId = 2131428341
                val recyclerView = ViewLookup.findChildViewById<RecyclerView>(view, 2131428341)
                if (recyclerView != null) {
                    missingId = 2131428345
                    val progressBar = ViewLookup.findChildViewById<ProgressBar>(view, 2131428345)
                    if (progressBar != null) {
                        missingId = 2131428829
                        if (ViewLookup.findChildViewById<MaterialToolbar>(view, 2131428829) != null) {
                            missingId = 2131429000
                            val button = ViewLookup.findChildViewById<Button>(view, 2131429000)
                            if (button != null) {
                                return NotificationChannelStore(view as CoordinatorLayout, recyclerView, progressBar, button)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
