package verification

/**
 * Outcome of changing the account's phone number: PhoneSuccess, PhoneFailure, PhoneNumberInUse or
 * PhoneNumberIdentical.
 */
sealed class PhoneResult
