package tracking.screenview

import tracking.AnalyticsScreen

/**
 * A page view that adds nothing itself; it carries the parameters set for the current screen.
 */
object ScreenView : AnalyticsScreen {
    override val trackingParameters: Map<String, Any> = emptyMap()
}
