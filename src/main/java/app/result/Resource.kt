package app.result

/**
 * What buying a lot at its laughing second price gave.
 */
sealed class Resource {
    /** The purchase went through. */
    data object Success : Resource()

    /** The purchase failed; [message] is the backend's message for the user, if it sent one. */
    data class Error(val message: String?) : Resource()

    /** The laughing second offer had expired. */
    data object ExpiredError : Resource()
}
