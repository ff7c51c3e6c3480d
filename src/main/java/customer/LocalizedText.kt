package customer

/**
 * The customer who placed a bid, as the bid lists and socket messages carry them: the customer id
 * and the name, each part of which may be missing.
 */
data class LocalizedText(
    val customerId: String,
    val firstName: String?,
    val lastName: String?,
)
