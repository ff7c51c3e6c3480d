/*
 * Phone result for success, holding the phone number still unverified.
 */
package verification

internal data class PhoneSuccess(val unverifiedPhoneNumber: String) : PhoneResult() {
    override fun toString() = "Success(unverifiedPhoneNumber=$unverifiedPhoneNumber)"
}
