/*
 * Routes several unrelated SDK start-up and callback roles through one class, and the integer kind
 * fixed at construction picks what each interface method does. Most of the work is in setEnabled,
 * which switches on individual features such as crash and error reporting, event monitoring,
 * filtering and a settings request, and mostly acts only when passed true. Guarded branches first
 * ask ErrorReporting whether that feature is disabled, then catch any Throwable and hand it back
 * to ErrorReporting under the same class key, so a failing feature does not abort start-up. The
 * other methods share no state with setEnabled beyond the global objects it writes.
 */
package analytics.init

import app.push.ServiceDispatcher
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import components.ComponentProvider
import deferred.DeferredSetup
import dispatch.DispatchAction
import dispatch.DispatchArgument
import dispatch.DispatchTarget
import errors.ErrorText
import factory.ComponentCreator
import filtering.DataFilter
import handlers.ErrorObservation
import handlers.ErrorObserver
import handlers.SdkTask
import http.HttpStatus
import inspection.EventInspector
import monitoring.EventMonitor
import network.ResponseParser
import options.OptionalFeature
import org.json.JSONException
import processing.EventProcessor
import result.EmptyResult
import safety.ErrorReporting
import scheduling.TaskScheduling
import sdk.ApiRequest
import sdk.ConfigChecks
import sdk.RequestCallback
import sdk.SdkConfig
import sdkinternal.ErrorHandlerRegistry
import sdkinternal.FeatureCallback
import sdkinternal.FeatureGate
import sdkinternal.Logger
import sdkinternal.SdkUtils
import transport.PayloadTransformer
import java.nio.charset.Charset
import java.util.LinkedHashMap

class SdkInitializer(val kind: Int) : PayloadTransformer,
    OptionalFeature,
    FeatureCallback,
    ComponentCreator,
    ResponseParser,
    DispatchAction {

    companion object {
        /**
         * No when branch in this class matches 0, so an instance built with NONE takes the else
         * branch of every method.
         */
        const val NONE = 0
    }

    /**
     * Kinds 18 to 21 map to accept, update, remove and start; any other kind, including 0, calls
     * stop, and the start and stop calls ignore the argument.
     */
    override fun configure(target: DispatchTarget, argument: DispatchArgument) {
        when (kind) {
            18 -> target.accept(argument)
            19 -> target.update(argument)
            20 -> target.remove(argument)
            21 -> target.start()
            else -> target.stop()
        }
    }

    override fun apply(o: Any?): Any {
        // Ignores kind: the input is cast to a nullable CrashlyticsReport, serialized to JSON and
        // encoded as UTF-8 bytes, and a non-report object throws ClassCastException.
        return CrashReportSender.JSON_TRANSFORM.reportToJson(o as CrashlyticsReport?).toByteArray(Charset.forName("UTF-8"))
    }

    @Throws(JsonException::class)
    override fun parseResponse(status: Int, headers: LinkedHashMap<*, *>, body: String): Any? {
        return when (kind) {
            // For kind 15, the body is parsed only when HttpStatus.isSuccess accepts the status,
            // and the channel_id value is read through JsonValue's chained calls. A rejected
            // status yields null, and a malformed body raises the declared JsonException.
            15 -> if (HttpStatus.isSuccess(status)) JsonValue.n(body).m().j("channel_id").q() else null
            else -> EmptyResult
        }
    }

    /**
     * Returns false for every kind.
     */
    override fun isDisabledByDefault(): Boolean {
        return when (kind) {
            else -> false
        }
    }

    override fun create(container: ComponentProvider): Any {
        return when (kind) {
            // Kind 14 builds its component through TransportRegistrar; every other kind uses
            // FirebaseInstallationsRegistrar, and the container is passed through unchanged.
            14 -> TransportRegistrar.a(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        when (kind) {
            2 -> {
                // Runs only when ConfigChecks also agrees, and each of the three report features
                // is checked with its own ServiceDispatcher kind.
                if (enabled && ConfigChecks.isEnabled()) {
                    val feature = FeatureManager.Feature.CrashReport
                    FeatureGate.checkFeature(ServiceDispatcher(3), feature)
                    val feature1 = FeatureManager.Feature.ErrorReport
                    FeatureGate.checkFeature(ServiceDispatcher(4), feature1)
                    val feature2 = FeatureManager.Feature.AnrReport
                    FeatureGate.checkFeature(ServiceDispatcher(5), feature2)
                }
            }
            3 -> {
                if (enabled && !ErrorReporting.isDisabled(ErrorObservation::class.java)) {
                    try {
                        val observer = ErrorObserver()
                        // The observer is added to the handler list before install runs, so it is
                        // already registered when installation happens.
                        ErrorHandlerRegistry.handlers.add(observer)
                        ErrorHandlerRegistry.install()
                    } catch (e: Throwable) {
                        ErrorReporting.handleThrowable(ErrorObservation::class.java, e)
                    }
                }
            }
            // Kinds 4 to 6 only ever set their flag to true; passing false leaves an earlier true
            // in place.
            4 -> if (enabled) SdkConfig.primaryFeatureEnabled = true
            5 -> if (enabled) SdkConfig.secondaryFeatureEnabled = true
            6 -> if (enabled) SdkConfig.tertiaryFeatureEnabled = true
            7 -> if (enabled && !ErrorReporting.isDisabled(TaskScheduling::class.java)) {
                try {
                    // The inner catch silently drops any Exception from getting the executor or
                    // scheduling the task, so the outer catch only ever reports Errors and other
                    // non-Exception Throwables.
                    try {
                        SdkConfig.getExecutor().execute(SdkTask(4))
                    } catch (e: Exception) {
                        // a task that cannot be scheduled is skipped
                    }
                } catch (e: Throwable) {
                    ErrorReporting.handleThrowable(TaskScheduling::class.java, e)
                }
            }
            8 -> if (enabled && !ErrorReporting.isDisabled(EventMonitor::class.java)) {
                try {
                    // The flag is set before start, so if start throws, enabled stays true while
                    // the failure goes to ErrorReporting.
                    EventMonitor.enabled = true
                    EventMonitor.start()
                } catch (e: Throwable) {
                    ErrorReporting.handleThrowable(EventMonitor::class.java, e)
                }
            }
            9 -> if (enabled && !ErrorReporting.isDisabled(DeferredSetup::class.java)) {
                try {
                    SdkUtils.runTask(SdkTask(10))
                } catch (e: Throwable) {
                    ErrorReporting.handleThrowable(DeferredSetup::class.java, e)
                }
            }
            10 -> if (enabled && !ErrorReporting.isDisabled(EventInspector::class.java)) {
                try {
                    // As with the monitor, enabled stays true even when initialize throws.
                    EventInspector.enabled = true
                    EventInspector.initialize()
                } catch (e: Throwable) {
                    ErrorReporting.handleThrowable(EventInspector::class.java, e)
                }
            }
            11 -> if (enabled && !ErrorReporting.isDisabled(DataFilter::class.java)) {
                try {
                    // The flag is set before initialize, so a failed initialize leaves it true.
                    DataFilter.enabled.set(true)
                    DataFilter.initialize()
                } catch (e: Throwable) {
                    ErrorReporting.handleThrowable(DataFilter::class.java, e)
                }
            }
            12 -> if (enabled) {
                val behavior = LoggingBehavior.APP_EVENTS
                try {
                    // Only JSONException is caught below; any other exception from building,
                    // logging or sending the request propagates to the caller.
                    val callback = RequestCallback(1)
                    // The application id is the node the settings hang off:
                    // "<application id>/cloudbridge_settings".
                    val request = ApiRequest(null, SdkConfig.getApplicationId() + "/cloudbridge_settings", null, HttpMethod.GET, callback)
                    // The request is logged before send, so it is logged even when sending then
                    // fails.
                    Logger.log(behavior, "E5.a", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                    request.send()
                } catch (e: JSONException) {
                    Logger.log(behavior, "E5.a", " \n\nGraph Request Exception: \n=============\n%s\n\n ", ErrorText.describe(e))
                }
            }
            else -> if (enabled) {
                // Unlike the numbered kinds, this branch also handles false, mirroring the
                // argument onto EventProcessor.enabled; both directions are skipped when
                // ErrorReporting disables EventProcessor.
                if (!ErrorReporting.isDisabled(EventProcessor::class.java)) {
                    try {
                        EventProcessor.enabled.set(true)
                    } catch (e: Throwable) {
                        ErrorReporting.handleThrowable(EventProcessor::class.java, e)
                    }
                }
            } else {
                if (!ErrorReporting.isDisabled(EventProcessor::class.java)) {
                    try {
                        EventProcessor.enabled.set(false)
                    } catch (e: Throwable) {
                        ErrorReporting.handleThrowable(EventProcessor::class.java, e)
                    }
                }
            }
        }
    }
}
