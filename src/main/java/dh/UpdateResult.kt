package dh

import com.brasario.models.common.address.Address

/**
 * Outcome of saving an address.
 */
sealed class UpdateResult {
    /** Saved; [address] is the address as the server stored it. */
    data class Success(val address: Address) : UpdateResult()

    /**
     * Not saved. Each field is the server's message for that part of the address, or null when
     * the server gave none (always null when the request itself failed).
     */
    data class Failure(
        val street: String? = null,
        val houseNumber: String? = null,
        val city: String? = null,
        val postalCode: String? = null,
        val country: String? = null,
    ) : UpdateResult()
}
