package result

/**
 * Outcome of asking for a magic login link.
 */
sealed class ProgressIdle

/** The link was mailed. */
data object MagicLinkSent : ProgressIdle()

/** The server refused: too many links were asked for this address. */
data object TooManyAttempts : ProgressIdle()

/** The request failed for another reason, or the error could not be read. */
data object UnknownError : ProgressIdle()
