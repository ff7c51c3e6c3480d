package location

/**
 * A point on the map in degrees, latitude first.
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
)
