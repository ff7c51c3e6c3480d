package result

/**
 * Outcome of asking for a new verification code.
 */
sealed class CodeRequestResult

/** The code was sent. */
data object CodeRequestSuccess : CodeRequestResult()

/** No code was sent; [errorMessage] is the first error the server gave, when it gave one. */
data class CodeRequestError(val errorMessage: String?) : CodeRequestResult()
