package tracking

/**
 * A screen view: the parameters it adds to the page view sent for it.
 */
interface AnalyticsScreen {
    val trackingParameters: Map<String, Any>
}
