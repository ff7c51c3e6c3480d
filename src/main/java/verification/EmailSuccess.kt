/*
 * Email result for success, holding the email address still unverified.
 */
package verification

internal data class EmailSuccess(val unverifiedEmail: String) : EmailResult() {
    override fun toString() = "Success(unverifiedEmail=$unverifiedEmail)"
}
