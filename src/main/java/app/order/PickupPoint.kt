/*
 * Names a pickup location and builds its two-line display text once, at construction.
 */
package app.order

data class PickupPoint(
    val name: String,
    val address: StreetAddress
) {
    val displayAddress: String

    /**
     * Missing parts become empty, so name "Shop", street "Main", no number, postal "1000", city
     * "X" gives "Shop, Main ,\n1000 X".
     */
    init {
        val street = address.street ?: ""
        val houseNumber = address.houseNumber ?: ""
        val postalCode = address.postalCode ?: ""
        val city = address.city ?: ""

        displayAddress = "$name, $street $houseNumber,\n$postalCode $city"
    }
}
