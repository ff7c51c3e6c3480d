package app.tealium

import events.LifecycleEvent

/**
 * Bundles the configuration, visitor id, logger and shared services; [track] hands events to [tealium].
 */
data class TealiumContext(

    val config: ModuleConfig,
    val _visitorId: String,
    val log: com.tealium.core.a_2 = DefaultLog,
    val dataLayer: com.tealium.core.persistence.a_2,
    val httpClient: com.tealium.core.network.a_2,
    val events: com.tealium.core.messaging.a_2,
    val tealium: com.tealium.core.c_2) {

    /**
     * Hands the event straight to tealium.a; nothing here filters, logs or buffers it.
     */
    fun track(event: LifecycleEvent) {
        tealium.a(event)
    }
}
