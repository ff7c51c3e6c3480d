package verification

/**
 * Outcome of changing the account's email address: EmailSuccess or EmailFailure.
 */
sealed class EmailResult
