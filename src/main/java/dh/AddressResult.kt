package dh

/**
 * Outcome of resolving an address from a postal code and house number.
 */
sealed class AddressResult {
    /** Nothing could be resolved: invalid code, unknown address or a failed request. */
    object None : AddressResult()

    /** The street and city that belong to the postal code and house number. */
    data class Found(val street: String, val city: String) : AddressResult()
}
