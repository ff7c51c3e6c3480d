/*
 * Immutable place id and name pair with equality over both values.
 */
package app.places

data class Place(
    val placeId: String,
    val name: String
)
