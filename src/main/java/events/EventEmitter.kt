package events

import tracking.AnalyticsEvent

/**
 * An analytics event that is only its name, sent without data. Subclasses keep their events as
 * shared constants (BidTapEvent).
 */
open class EventEmitter(override val name: String) : AnalyticsEvent {
    override val params: Map<String, Any?> = emptyMap()
}
