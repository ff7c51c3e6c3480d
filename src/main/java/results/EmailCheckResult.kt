package results

import nl.brasario.auctionplatform.features.account.model.EmailResult

/**
 * What the email check gives the login screen: where to go next for the address, or the
 * backend's message (null when there is none) when the check failed.
 */
sealed class EmailCheckResult {
    data class Success(val emailResult: EmailResult) : EmailCheckResult()
    data class Error(val error: String?) : EmailCheckResult()
}
