/*
 * Failure result of a password change, with an optional error message for each password field.
 */
package app.util2

data class ChangePasswordFailure(
        val currentPasswordError: String?,
        val newPasswordError: String?,
) : Result2() {

    override fun toString(): String =
            "Failure(currentPasswordError=$currentPasswordError, newPasswordError=$newPasswordError)"
}
