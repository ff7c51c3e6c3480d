/*
 * Holds the address parts that PickupPoint formats; any part may be null.
 */
package app.order

data class StreetAddress(
    val postalCode: String?,
    val street: String?,
    val city: String?,
    val houseNumber: String?
)
