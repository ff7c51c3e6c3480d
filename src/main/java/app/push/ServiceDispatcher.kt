/*
 * Bundles many unrelated callbacks into one class whose kind, fixed at construction, picks the
 * branch each interface method runs, and kinds a method does not list fall through to its default
 * branch. Crash-shield setup, error-report upload and ANR watchdog start are all reached through
 * setEnabled, and they share process-wide state such as the default uncaught exception handler,
 * the AnrDetector started flag and the ErrorReporting switches. Other methods serialize messages
 * and records to byte arrays, build Firebase components, parse JSON responses and convert colour
 * components along a piecewise curve.
 */
package app.push

import sdkinternal.CrashUtility
import sdkinternal.FeatureFlags
import sdkinternal.FileFilter
import sdkinternal.ResponseListener
import sdkinternal.TaskHelper
import errors.ErrorHolder
import compare.ErrorReportComparator
import sdk.ApiRequest
import sdk.BatchTask
import sdk.ConfigChecks
import sdk.GraphRequests
import sdk.InstrumentConfig
import sdk.RequestBatch
import sdk.RequestCallback
import shield.NavigationHelper
import conversions.cloudbridge.CrashReader
import instrument.ViewFinder
import app.interop.InteropHelper
import anr.AnrDetector
import anr.AnrWatchdog
import crashhook.UncaughtExceptionHook
import protoformat.SerializerHolder
import crashguard.ErrorReporting
import protomodel.ProtoMessage
import errorreport.ErrorReport
import checks.ValueChecks
import collections.ListUtils
import http.ResponseParser
import maps.LocationListener
import callbacks.Applier
import listeners.Converter
import functions.Serializer
import functions.Formatter
import arch.Mapper
import result.Observer
import handlers.Sink
import colorspace.TransferFunction
import factory.Supplier
import android.util.Log
import androidx.work.impl.model.WorkSpec
import apptentive.com.android.feedback.messagecenter.view.MessageCenterActivity
import com.facebook.internal.FeatureManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import components.AlarmDao
import proto.ProtoRecord
import versions.DependencyProvider
import versions.SingletonHolder
import versions.VersionEntry
import tasks2.ApiServices
import tasks2.Listener
import tasks2.ResultFactory
import tasks2.TaskResult

class ServiceDispatcher(val kind: Int) : ResponseParser, ResponseListener, LocationListener, Listener, Applier, Converter, Serializer, Mapper, Observer, Sink, Formatter, ResultFactory, TransferFunction, Supplier {
    /**
     * The holder is not kept, and this constructor always yields kind 10, which reaches only the
     * default branch of each method.
     */
    constructor(holder: ErrorHolder) : this(10)

    /**
     * Does nothing when enabled is false. Installing the hook under UncaughtExceptionHook.lock
     * stops two concurrent callers from both seeing a null instance and installing two hooks, and
     * the new hook is given the previous default handler.
     */
    private fun setupCrashShield(enabled: Boolean) {
        if (enabled) {
            synchronized(UncaughtExceptionHook.lock) {
                if (ConfigChecks.isAutoLogEnabled()) {
                    InteropHelper.uploadCrashReports()
                }
                if (UncaughtExceptionHook.instance != null) {
                    Log.w("U5.a", "Already enabled!")
                } else {
                    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val hook = UncaughtExceptionHook(previousHandler)
                    UncaughtExceptionHook.instance = hook
                    Thread.setDefaultUncaughtExceptionHandler(hook)
                }
            }
            // Report upload and the ErrorReporting switch depend only on the CrashShield feature,
            // not on whether this call installed the hook.
            if (FeatureFlags.isEnabled(FeatureManager.Feature.CrashShield)) {
                NavigationHelper.enabled = true
                if (ConfigChecks.isAutoLogEnabled() && !CrashUtility.isRestricted()) {
                    val reportDir = ViewFinder.getReportDir()
                    // A missing directory, or listFiles returning null when the path is not a
                    // readable directory, yields an empty array, so the loop simply does nothing.
                    val files: Array<File> = if (reportDir == null) emptyArray() else reportDir.listFiles(FileFilter(3)) ?: emptyArray()
                    val requests = ArrayList<ApiRequest>()
                    for (file: File in files) {
                        val report = CrashReader.read(file)
                        // Invalid reports are left out, and each valid one becomes a POST to the
                        // app id's instruments path whose callback receives that report.
                        if (report.isValid()) {
                            val payload = JSONObject()
                            try {
                                payload.put("crash_shield", report.toString())
                                requests.add(GraphRequests.newPostRequest(null,
                                        String.format("%s/instruments", InstrumentConfig.getAppId()),
                                        payload, RequestCallback(1, report)))
                            } catch (e: JSONException) {
                                // a report that cannot be encoded is skipped
                            }
                        }
                    }
                    // An empty list sends nothing; otherwise all requests are validated and go out
                    // together as one batch on the InstrumentConfig executor.
                    if (requests.isNotEmpty()) {
                        val batch = RequestBatch(requests)
                        TaskHelper.validate(batch)
                        BatchTask(batch).executeOnExecutor(InstrumentConfig.getExecutor())
                    }
                }
                // Set even when auto-logging is off or restricted, as long as the CrashShield
                // feature is on.
                ErrorReporting.enabled = true
            }
            FeatureFlags.isEnabled(FeatureManager.Feature.ThreadCheck)
        }
    }

override fun createComponent(container: AlarmDao): Any? {
        when (kind) {
            11 -> return FirebaseMessagingRegistrar.a(container)
            13 -> return FirebasePerfRegistrar.a(container)
            // Kind 23 bundles every registered VersionEntry with a shared SingletonHolder, and the
            // second null check inside the lock keeps two racing first callers from each storing a
            // new holder.
            23 -> {
                val versions = container.getAll(VersionEntry::class.java)
                var holder = SingletonHolder.instance
                if (holder == null) {
                    synchronized(SingletonHolder::class.java) {
                        holder = SingletonHolder.instance
                        if (holder == null) {
                            holder = SingletonHolder(0)
                            SingletonHolder.instance = holder
                        }
                    }
                }
                return DependencyProvider(versions, holder)
            }
            else -> return AbtRegistrar.a(container)
        }
    }

override fun apply(input: Any?): Any? {
        when (kind) {
            12 -> {
                // Kind 12 encodes the message into an in-memory buffer and returns that buffer's
                // bytes.
                val v8Message = input as ProtoMessage
                val serializer = SerializerHolder.serializer
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    serializer.encode(v8Message, byteArrayOutputStream)
                } catch (e: IOException) {
                    // whatever was written so far is returned
                }
                return byteArrayOutputStream.toByteArray()
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                return WorkSpec.a(input as List<Nothing>)
            }
            else -> {
                // The default kind sizes the record first, writes into an array of exactly that
                // size, then compares size with the output's f field and throws when they differ.
                // An IOException is rethrown as an unchecked RuntimeException, so callers need no
                // catch.
                val record = input as ProtoRecord
                try {
                    val size = record.i(null)
                    val bytes = ByteArray(size)
                    val output = com.google.protobuf.d_2(bytes, size)
                    record.j(output)
                    if (size - output.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    return bytes
                } catch (e: IOException) {
                    throw RuntimeException("Serializing " + ProtoRecord::class.java.name
                            + " to a byte array threw an IOException (should never happen).", e)
                }
            }
        }
    }

/**
 * Returns a result of null for every kind, and the input is never read.
 */
override fun toFuture(input: Any?): TaskResult {
        return ApiServices.forResult(null)
    }

override fun setEnabled(enabled: Boolean) {
        when (kind) {
            3 -> setupCrashShield(enabled)
            4 -> {
                // Kind 4 collects stored error reports only when enabled, auto-logging is on and
                // logging is not restricted; otherwise nothing is read or sent.
                if (enabled && ConfigChecks.isAutoLogEnabled() && !CrashUtility.isRestricted()) {
                    val reportDir = ViewFinder.getReportDir()
                    var index = 0
                    val files: Array<File> = if (reportDir == null) emptyArray() else reportDir.listFiles(FileFilter(4)) ?: emptyArray()
                    val reports = ArrayList<ErrorReport>()
                    for (file: File in files) {
                        val errorReport = ErrorReport()
                        val name = file.name
                        errorReport.filename = name
                        // The lookup uses the bare file name, not the full path.
                        val json = ViewFinder.readFile(name)
                        if (json != null) {
                            // When the JSON is present, timestamp is always set and defaults to 0,
                            // so the filter below then depends on error_message being present.
                            errorReport.timestamp = json.optLong("timestamp", 0L)
                            errorReport.errorMessage = json.optString("error_message", null)
                        }
                        if (errorReport.errorMessage != null && errorReport.timestamp != null) {
                            reports.add(errorReport)
                        }
                    }
                    // Sorting happens before truncation, so the comparator decides which reports
                    // make the cut. For example, 1200 valid reports give 1000 array entries, while
                    // the callback still receives all 1200.
                    ListUtils.sortWith(reports, ErrorReportComparator(6))
                    val jsonArray = JSONArray()
                    // at most 1000 reports are sent
                    while (index < reports.size && index < 1000) {
                        jsonArray.put(reports[index])
                        index += 1
                    }
                    ViewFinder.sendReports("error_reports", jsonArray, RequestCallback(2, reports))
                }
            }
            else -> if (enabled) {
                // Any other kind starts ANR detection once per process: the lock plus
                // started.getAndSet(true) let only the first enabled call proceed, and because the
                // flag is never cleared here, later calls do nothing.
                synchronized(AnrDetector::class.java) {
                    // The whole start is skipped when ErrorReporting reports AnrDetector as
                    // crashing.
                    if (!ErrorReporting.isCrashing(AnrDetector::class.java)) {
                        try {
                            if (!AnrDetector.started.getAndSet(true)) {
                                if (ConfigChecks.isAutoLogEnabled()) {
                                    AnrDetector.startDetection()
                                }
                                if (!ErrorReporting.isCrashing(AnrWatchdog::class.java)) {
                                    try {
                                        // The watchdog task runs immediately and then every 500
                                        // ms. A failure while scheduling it is reported against
                                        // AnrWatchdog and does not undo the started flag.
                                        AnrWatchdog.scheduler.scheduleAtFixedRate(AnrWatchdog.task, 0L, 500, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        ErrorReporting.handle(AnrWatchdog::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // Any other throwable from this block is handed to ErrorReporting
                            // under AnrDetector instead of reaching the caller.
                            ErrorReporting.handle(AnrDetector::class.java, e)
                        }
                    }
                }
            }
        }
    }

/**
 * The task is never inspected: kind 8 always answers 403 and every other kind answers -1.
 */
override fun getErrorCode(task: Task<*>): Any {
        when (kind) {
            8 -> return 403
            else -> return -1
        }
    }

    /**
     * Kind 0 turns a successful response into UserCredentials built from the user_id and password
     * fields, and malformed JSON throws JsonException to the caller. An unsuccessful status gives
     * null.
     */
    @Throws(JsonException::class)
override fun getContext(status: Int, headers: LinkedHashMap<*, *>, response: String): Any? {
        when (kind) {
            0 -> {
                val credentials: UserCredentials?
                if (!ValueChecks.isSuccess(status)) {
                    credentials = null
                } else {
                    val map = JsonValue.n(response).p()
                    val userId = map.j("user_id").q()
                    val password = map.j("password").q()
                    credentials = UserCredentials(userId, password)
                }
                return credentials
            }
            // Kind 1 always yields null. The remaining kinds return the messages field of a
            // successful response and null otherwise.
            1 -> return null
            else -> return if (!ValueChecks.isSuccess(status)) null else JsonValue.n(response).m().j("messages").o()
        }
    }

override fun onError(message: Exception) {
        // failures are ignored
    }

override fun setMessageCenterVisible(message: Any?) {
        // A non-Boolean argument throws ClassCastException, while null is passed through.
        MessageCenterActivity.o0(message as Boolean?)
    }

/**
 * Kinds 26 and 27 are mirror images of one piecewise curve: small magnitudes are scaled linearly,
 * larger ones pass through a power law, and copySign restores the input's sign. Any other kind
 * returns the input unchanged.
 */
override fun applyTransfer(component: Double): Double {
        when (kind) {
            26 -> {
                var value = if (component < 0.0) -component
                else component
                val divisor: Double
                // Example: -0.5 has magnitude 0.5, which is above the threshold, so 0.5^0.41667 is
                // about 0.74915. Subtracting 0.05213 gives 0.69702, and dividing by 0.94787 gives
                // about 0.73535, returned as -0.73535. By contrast, 0.001 is below the threshold
                // and becomes 0.001 / 0.0774, about 0.01292.
                if (value >= 0.0031308049535603718) {
                    value = Math.pow(value, 0.4166666666666667) - 0.05213270142180095
                    divisor = 0.9478672985781991
                } else {
                    divisor = 0.07739938080495357
                }
                return Math.copySign(value / divisor, component)
            }
            27 -> {
                val value = if (component < 0.0) -component
                else component
                // Reverses kind 26: 0.73535 gives 0.94787 * 0.73535 + 0.05213, about 0.74915, and
                // raising that to 2.4 gives about 0.5. Likewise 0.01292 is under 0.04045 and gives
                // 0.01292 * 0.0774, about 0.001.
                return Math.copySign(if (value >= 0.04045) Math.pow(0.9478672985781991 * value + 0.05213270142180095, 2.4)
                        else value * 0.07739938080495357, component)
            }
            else -> return component
        }
    }

override fun onLocation(latLng: LatLng) {
        // clicks on the map are not handled
    }
}
