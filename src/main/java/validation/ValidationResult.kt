package validation

sealed class ValidationResult

/** The check passed; [address] is the token that goes with the request. */
class ValidationSuccess(val address: String) : ValidationResult()

/** The check could not be completed, so the request must not be sent. */
class ValidationFailure(val cause: Throwable?) : ValidationResult()
