/*
 * Packs many unrelated one-shot jobs into a single Runnable: run() switches on kind and casts
 * target and payload to the types that branch expects. A kind paired with the wrong objects
 * therefore fails with ClassCastException only when run, not when constructed. Branches cover view
 * animation and cleanup, completing workers, jobs and futures, and handing results to waiting
 * holders. Others record a lifecycle sleep in SharedPreferences, resolve a wallet URL and schedule
 * a delayed profile-install task. Branches share no state; everything a branch reads or changes is
 * reached through its target and payload.
 */
package tasks

import app.pointer.ActionWrapper
import animation.AnimatedContainer
import callbacks.Action
import components.ResultValue
import concurrent.PendingFuture
import app.dispatch.MultiServiceDispatcher
import events.LifecycleEvent
import executors.TaskFuture
import executors.ThreadConfig
import app.socket.rooms.RemoteSyncer
import fonts.FontCallbackHolder
import futures.FutureWrapper
import handlers.HandlerFactory
import app.request.HttpRequest
import lifecycle.SleepTracker
import logging.LogHolder
import messages.EmptyMessage
import providers.ListHolder
import providers.ProviderHolder
import results.DeepLinkResult
import scheduling.WakeLockHolder
import startup.ContextRunnable
import translation.ViewTranslationHelper
import viewtags.ViewTagHolder
import ui.util.RetryResult
import androidx.compose.ui.contentcapture.a_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.squareup.moshi.JsonDataException
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.actions.WalletLoadingActivity
import com.urbanairship.http.RequestException
import android.app.job.JobParameters
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.LongSparseArray
import android.view.View
import android.widget.ImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.concurrent.Callable
import kotlin.math.max

class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    override fun run() {
        when(kind){
            0 -> {
                val target = target as TaskQueue
                val payload = payload as TaskArgs
                target.bind(payload.binding, payload.recycler)
            }
            1 -> {
                val target = target as View
                // Restores the view to full scale over 200 ms; the optional action is wrapped in
                // an ActionWrapper to run when the animation ends, and a null payload passes null
                // so no end action is set.
                val payload = payload as Action?
                target.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .withEndAction(
                        payload?.let { ActionWrapper(it, 2) }
                    )
                    .start()
            }
            2 -> {
                val target = target as ConstraintTrackingWorker
                val payload = payload as PendingFuture
                // Flag g is read and acted on inside one block synchronized on target.f: when it
                // is set the payload is not passed on and h.j receives a RetryResult, otherwise
                // h.l receives the payload.
                synchronized(target.f) {
                    if (target.g) {
                        target.h.j(RetryResult())
                    } else {
                        target.h.l(payload)
                    }
                }
            }
            3 -> {
                val target = target as a_2
                val payload = payload as LongSparseArray<*>
                ViewTranslationHelper.applyTranslationResponses(target, payload)
            }
            4 -> {
                val target = target as Action?
                val payload = payload as AnimatedContainer
                // The optional callback runs before the container is hidden and emptied, so it
                // still sees the children in place.
                target?.invoke()

                payload.visibility = View.GONE
                payload.removeAllViews()
            }
            5 -> {
                val target = target as AnimatedContainer
                val payload = payload as ImageView
                target.removeView(payload)
            }
            6 -> {
                val target = target as WakeLockHolder
                val payload = payload as Runnable
                // The finally block reports completion to the holder even when the task throws;
                // the exception still propagates out of run().
                try {
                    payload.run()
                } finally {
                    target.onTaskFinished()
                }
            }
            7 -> {
                val target = target as ViewTagHolder
                val payload = payload as Array<out View>
                // Each pass is skipped when its key is View.NO_ID. Timestamps from
                // System.nanoTime() are written before the clearing pass, so if both keys were the
                // same id the tag would end up null.
                if (target.timestampTagKey != View.NO_ID) {
                    for (view in payload) {
                        view.setTag(target.timestampTagKey, System.nanoTime())
                    }
                }

                if (target.clearedTagKey != View.NO_ID) {
                    for (view in payload) {
                        view.setTag(target.clearedTagKey, null)
                    }
                }
            }
            8 -> {
                val target = target as Array<Any>
                val payload = payload as RemoteSyncer
                // Each element is parsed separately from its toString() form, so one bad element
                // does not stop the rest: null results and EmptyMessage instances are skipped, and
                // a JsonDataException goes to the error handler before the next element. Other
                // exceptions leave the loop and skip the remaining elements.
                for (jsonData in target) {
                    try {
                        LogHolder.instance.logWarning()
                        val message = payload.messageAdapter.fromJson(jsonData.toString())
                        if (message == null) {
                            LogHolder.instance.logDebug()
                            continue
                        }
                        // Empty messages carry nothing to handle
                        if (message is EmptyMessage) {
                            LogHolder.instance.logDebug()
                            continue
                        }
                        payload.handleMessage(message)
                    } catch (throwable: JsonDataException) {
                        payload.errorHandler.handle(throwable)
                        LogHolder.instance.logInfo()
                    }
                }
            }
            9 -> {
                val target = target as JobInfoSchedulerService
                val payload = payload as JobParameters
                // False tells the scheduler the job is done and does not need rescheduling.
                target.jobFinished(payload, false)
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val target = target as ProviderHolder<Any?>
                @Suppress("UNCHECKED_CAST")
                val payload = payload as ResultValue<Any?>

                // A holder accepts one provider; any value other than EMPTY_PROVIDER means a
                // provider was already set.
                if (target.provider !== ProviderHolder.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                // The pending callback is taken and cleared and the provider stored in one locked
                // step, and onProvided runs after the lock is released; the !! requires a callback
                // to have been registered.
                val listeners = synchronized(target) {
                    val listeners = target.pendingCallback
                    target.pendingCallback = null
                    target.provider = payload
                    listeners
                }

                listeners!!.onProvided(payload)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val target = target as ListHolder<Any?>
                @Suppress("UNCHECKED_CAST")
                val payload = payload as ResultValue<Any?>
                synchronized(target) {
                    val values = target.values
                    // A null values list means collection has not started, so the provider is
                    // queued; otherwise its value is resolved with get() and added right away, all
                    // under the holder's lock.
                    if (values == null) {
                        target.pendingProviders.add(payload)
                    } else {
                        values.add(payload.get())
                    }
                }
            }
            12 -> {
                val target = target as SleepTracker
                @Suppress("UNCHECKED_CAST")
                val payload = payload as Map<String, Any>

                // SLEEP
                val currentTimestamp = System.currentTimeMillis()
                val lifecyclePrefs = target.lifecyclePrefs

                // Let's fetch previous data
                val storedLastWake = (lifecyclePrefs.sharedPreferences as SharedPreferences)
                    .getLong("timestamp_last_wake", Long.MIN_VALUE)
                val sharedPrefs = lifecyclePrefs.sharedPreferences as SharedPreferences
                val timestampLastWake =
                    if (storedLastWake > Long.MIN_VALUE) sharedPrefs.getLong("timestamp_last_wake", Long.MIN_VALUE)
                    else Long.MIN_VALUE

                // then calculate how many seconds since we woke up
                val secondsAwake = ((currentTimestamp - timestampLastWake) / 1000).toInt()

                // Increment count_sleep variable
                var count_sleep = sharedPrefs.getInt("count_sleep", 0)
                sharedPrefs.edit().putInt("count_sleep", ++count_sleep).apply()
                // SharedPreferences updates its in-memory values when apply() is called, so
                // reading the key back returns the incremented count before the disk write
                // completes.
                count_sleep = sharedPrefs.getInt("count_sleep", 0)

                // Increment count_total_sleep variable
                var count_total_sleep = sharedPrefs.getInt("count_total_sleep", 0)
                sharedPrefs.edit().putInt("count_total_sleep", ++count_total_sleep).apply()
                count_total_sleep = sharedPrefs.getInt("count_total_sleep", 0)

                // Set/Increment total_seconds_awake variable
                var seconds_awake = sharedPrefs.getInt("total_seconds_awake", 0)
                // The same secondsAwake is added to both total_seconds_awake and
                // prior_seconds_awake, so each keeps its own running sum.
                seconds_awake += secondsAwake
                sharedPrefs.edit().putInt("total_seconds_awake", seconds_awake).apply()

                // Add to prior_seconds_awake capsule
                var priorSecondsAwake = sharedPrefs.getInt("prior_seconds_awake", 0)
                priorSecondsAwake += secondsAwake
                sharedPrefs.edit().putInt("prior_seconds_awake", priorSecondsAwake).apply()

                // The payload is copied first, so any lifecycle_type or lifecycle_secondsawake
                // entries it carries are overwritten; secondsawake is stored as a string.
                val data = LinkedHashMap<String, Any>().apply {
                    putAll(payload)
                    lifecyclePrefs.track("sleep")
                    this["lifecycle_type"] = "sleep"
                    this["lifecycle_secondsawake"] = "$secondsAwake"
                }

                // Set the timestamp that we went to sleep
                val sleepDate = lifecyclePrefs.date as Date
                // The shared date object is changed in place and its formatted form kept on
                // lifecyclePrefs, and timestamp_last_sleep is saved before the sleep event is
                // dispatched.
                sleepDate.time = currentTimestamp
                lifecyclePrefs.formattedLastSleep = (lifecyclePrefs.dateFormat as SimpleDateFormat).format(sleepDate)
                sharedPrefs.edit().putLong("timestamp_last_sleep", currentTimestamp).apply()

                target.eventDispatcher.dispatch(LifecycleEvent("sleep", data))
            }
            13 -> {
                val target = target as FontCallbackHolder
                val payload = payload as Typeface
                target.applyTypeface(payload)
            }
            14 -> {
                val target = target as ThreadConfig
                val command = payload as Runnable
                // Priority and StrictMode policy are set on whichever thread runs this, before the
                // command, and stay in effect after it returns.
                android.os.Process.setThreadPriority(target.priority)
                target.policy?.let { StrictMode.setThreadPolicy(it) }
                command.run()
            }
            15 -> {
                val target = target as Callable<*>
                val payload = payload as FutureWrapper<*>

                @Suppress("UNCHECKED_CAST")
                val future = payload.future as TaskFuture<Any?>

                try {
                    // Any Exception from call() becomes the future's error; throwables that are
                    // not Exceptions escape run() and leave the future unset.
                    future.setResult(target.call())
                } catch (e: Exception) {
                    future.setError(e)
                }
            }
            16 -> {
                val activity = target as WalletLoadingActivity
                val targetUrl = payload as Uri

                try {
                    UALog.d("Runner starting")
                    // Issues a GET to the payload URL with no body and empty headers; the result's
                    // string value, if present, is parsed into the wallet Uri.
                    val result = UAirship.h().n.b
                        .b(
                            HttpRequest(
                                targetUrl,
                                "GET",
                                null,
                                null,
                                emptyMap(),
                                false,
                            ),
                            MultiServiceDispatcher(19)
                        )
                        .b

                    val walletUri = result?.let { Uri.parse(it as String) }

                    // Every handled outcome posts a DeepLinkResult: a Uri when found, both fields
                    // null when there is no result, or the RequestException as the error; other
                    // exceptions propagate.
                    if (walletUri != null) {
                        activity.I.postValue(DeepLinkResult(walletUri, null))
                    } else {
                        UALog.w("No result found for Wallet URL, finishing action.")
                        activity.I.postValue(DeepLinkResult(null, null))
                    }
                } catch (e: RequestException) {
                    activity.I.postValue(DeepLinkResult(null, e))
                }
            }
            else -> {
                target as ProfileInstallerInitializer
                val context = payload as Context
                // From API 28 the main-looper handler is created through
                // HandlerFactory.createAsync, on older versions as a plain Handler.
                val handler =
                    if (Build.VERSION.SDK_INT >= 28) HandlerFactory.createAsync(Looper.getMainLooper()) else Handler(
                        Looper.getMainLooper()
                    )
                // The delay is 5000 ms plus a random offset from 0 to 999 ms, for example 5437 ms
                // when nextInt returns 437; max keeps the bound at least 1, which nextInt
                // requires.
                val base = 1000
                val randomOffset = Random().nextInt(max(base, 1))
                handler.postDelayed(
                    ContextRunnable(context, 1),
                    (randomOffset + 5000).toLong()
                )
            }
        }
    }
}
