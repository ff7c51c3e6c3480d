/*
 * Phone result for an identical number, carrying a non-null error message.
 */
package verification

internal data class PhoneNumberIdentical(val phoneError: String) : PhoneResult()
