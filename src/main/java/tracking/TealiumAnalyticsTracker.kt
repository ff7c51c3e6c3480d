/*
 * Sends analytics events and screen views through a Tealium instance configured from the given
 * account, profile and environment. Until flushQueue runs, both track overloads only append items
 * to a copy-on-write queue. flushQueue then stores the base data, replays and removes the queued
 * items, and sets ready so that later calls send at once. Every payload is built by map addition
 * in a fixed order: base data, extra data, a fixed key, then the item's own parameters, so a later
 * map overwrites earlier keys.
 */
package tracking

import logging.LogHolder
import app.installreferrer.InstallReferrerModule
import trackerconfig.Logger
import app.tealium.ModuleConfig
import collectors.Collectors
import dispatch.DispatcherModule
import modules.CoreModule
import events.LifecycleEvent
import events.ViewEvent
import com.brasario.auctionplatform.analytics.model.AnalyticsEnvironment
import com.brasario.auctionplatform.analytics.model.QueueItem
import com.tealium.core.Environment
import com.tealium.core.LogLevel
import com.tealium.core.c_2
import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

class TealiumAnalyticsTracker(
    application: Application,
    accountName: String,
    profileName: String,
    environment: AnalyticsEnvironment,
    private val trackerName: String
) : Analytics {

    /**
     * Iterating this list works on a snapshot, so removing items inside forEach does not disturb
     * the current pass.
     */
    private val queue: CopyOnWriteArrayList<QueueItem> = CopyOnWriteArrayList()

    private val instance: c_2 = run {
        val config = ModuleConfig(
            application,
            accountName,
            profileName,
            when (environment) {
                // The when is used as a value, so every AnalyticsEnvironment case needs a branch
                // here.
                AnalyticsEnvironment.DEV -> Environment.DEV
                AnalyticsEnvironment.QA -> Environment.QA
                AnalyticsEnvironment.PROD -> Environment.PROD
            },
            setOf(Collectors.defaultCollector),
            setOf(InstallReferrerModule.factory, DispatcherModule.factory, CoreModule.factory)
        )
        Logger.logLevel = LogLevel.PROD
        // Registers the new instance under the "tealium" key
        c_2(config, null).also { c_2.A.put("tealium", it) }
    }.apply {
        z.d = false
    }

    /**
     * Stays false until the first flushQueue finishes; while it is false, both track overloads
     * queue instead of sending.
     */
    private var ready: Boolean = false
    private var baseData: Map<String, Any?> = mapOf()
    /**
     * Both maps start empty and are replaced, not merged, by flushQueue and setExtraData.
     */
    private var extraData: Map<String, Any?> = mapOf()

    override fun onStart() = Unit

    /**
     * Each call replaces baseData, which queued items and all later events and screen views use.
     */
    override fun flushQueue(map: Map<String, Any?>) {
        baseData = map
        // If sending one item throws, that item is dropped and the remaining items are still sent.
        // Items queued while a pass runs are sent in the next pass.
        while (queue.isNotEmpty()) queue.forEach { item ->
            runCatching {
                when (item) {
                    is QueueItem.Event -> {
                        val name = item.event.name
                        val data = item.event.params
                        // Example: base {a=1}, extra {a=2}, name "buy" and params {event_name="x"}
                        // give {a=2, event_name="x"}.
                        val lifecycleEvent = LifecycleEvent(
                            name, baseData + extraData + Pair("event_name", name) + data
                        )
                        instance.a(lifecycleEvent)
                    }

                    is QueueItem.ScreenView -> {
                        sendPageView(map = item.view.trackingParameters)
                    }
                }
            }
            queue.remove(item)
        }
        ready = true
    }

    override fun setExtraData(map: Map<String, Any?>) {
        extraData = map
    }

    override fun track(event: AnalyticsEvent) {
        // Once ready, events are built with the same merge order as in flushQueue.
        if (ready) {
            val name = event.name
            val data = event.params
            val lifecycleEvent = LifecycleEvent(
                name, baseData + extraData + Pair("event_name", name) + data
            )
            instance.a(lifecycleEvent)
        } else QueueItem.Event(event).apply {
            LogHolder.logger.logDebug()
            queue.add(this)
        }
    }

    override fun track(view: AnalyticsScreen) {
        if (ready) {
            sendPageView(view.trackingParameters)
        } else QueueItem.ScreenView(view).apply {
            LogHolder.logger.logDebug()
            queue.add(this)
        }
    }

    override fun getTrackerName(): String = trackerName

    private fun sendPageView(map: Map<String, Any?>) {
        // If the view's own parameters contain an "event" key, its value replaces "page".
        val viewEvent = ViewEvent(baseData + extraData + Pair("event", "page") + map)
        instance.a(viewEvent)
    }
}
