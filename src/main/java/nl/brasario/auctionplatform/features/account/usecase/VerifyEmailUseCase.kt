package nl.brasario.auctionplatform.features.account.usecase

import android.util.Patterns

/**
 * Checks a typed email address before it is sent anywhere; only the form is checked, not whether
 * the address is known.
 */
class VerifyEmailUseCase {

    /** EMPTY for no input, VALID for a well-formed address, INVALID otherwise. */
    enum class Result {
        EMPTY,
        VALID,
        INVALID,
    }

    fun execute(email: String?): Result = when {
        email.isNullOrBlank() -> Result.EMPTY
        Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> Result.VALID
        else -> Result.INVALID
    }
}
