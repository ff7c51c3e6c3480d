package validation

/**
 * Checks that a sign-up comes from a person before the mail address is sent to the server. A
 * [ValidationSuccess] carries the token the server verifies.
 */
interface MailAddressValidator {
    suspend fun validate(): ValidationResult
}
