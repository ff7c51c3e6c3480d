/*
 * Value pairing a place id with a name, compared by both fields.
 */
package app.places

data class AutoCompleteCity(
    val placeId: String,
    val name: String
)
