package results

/**
 * Whether a phone number already belongs to an account, as CheckPhoneNumberUseCase reports it.
 */
sealed class PhoneCheckResult

/**
 * The number is in use: [maskedEmail] shows the owner's address partly hidden, [tokenizedEmail] lets
 * that owner log in, and [phoneNumber] is country code and national number without a plus sign.
 */
data class PhoneExists(
    val maskedEmail: String,
    val phoneNumber: String,
    val tokenizedEmail: String,
) : PhoneCheckResult()

/** No account has this number. */
data object PhoneDoesNotExist : PhoneCheckResult()

/** The check failed; [message] is the server's or parser's text, when there is one. */
data class PhoneNumberError(val message: String?) : PhoneCheckResult()
