/*
 * Email result for a failure, holding an optional error message.
 */
package verification

internal data class EmailFailure(val emailError: String?) : EmailResult() {
    override fun toString() = "Failure(emailError=$emailError)"
}
