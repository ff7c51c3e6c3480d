package markers

import mapevents.InfoWindowClickHandler
import mapevents.InfoWindowCloseHandler
import mapevents.MarkerClickHandler

/**
 * One collection of markers on a map with the handlers its markers' events go to.
 */
class MarkerEntry(@JvmField val manager: MarkerManager) {
    @JvmField
    val markers: MutableSet<Any?> = LinkedHashSet()

    @JvmField
    var markerClickHandler: MarkerClickHandler? = null

    @JvmField
    var infoWindowClickHandler: InfoWindowClickHandler? = null

    @JvmField
    var infoWindowCloseHandler: InfoWindowCloseHandler? = null
}
