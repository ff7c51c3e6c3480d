package password

/**
 * Whether a new password could be set.
 */
enum class PasswordUpdateResult {
    Success,
    Failure,
}
