package sociallogin

/**
 * The outcome of a Google or Facebook login; Error carries the backend's message, or null when
 * there is none.
 */
sealed class SocialLoginResult {
    object Success : SocialLoginResult()
    data class Error(val message: String?) : SocialLoginResult()
}
