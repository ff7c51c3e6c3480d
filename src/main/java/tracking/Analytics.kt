package tracking

/**
 * Where the app sends its analytics. Events and screen views go out with the user properties set
 * by [flushQueue] and the current screen's parameters set by [setExtraData].
 */
interface Analytics {

    fun onStart()

    /**
     * Sets the user properties that go with every hit and sends what was tracked before them.
     */
    fun flushQueue(map: Map<String, Any?>)

    /**
     * Sets the current screen's parameters, replacing those of the previous screen.
     */
    fun setExtraData(map: Map<String, Any?>)

    fun track(event: AnalyticsEvent)

    fun track(view: AnalyticsScreen)

    /**
     * Sends [event] as [track] does; the name the login screens' keyboard actions call.
     */
    fun trackEvent(event: AnalyticsEvent) = track(event)

    /**
     * The device type, "phone" or "tablet", the tracker was set up for.
     */
    fun getTrackerName(): String
}
