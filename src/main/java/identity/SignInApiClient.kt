package identity

/**
 * The sign-in API as the app uses it; sessionId ties the requests of one sign-in flow together.
 */
class SignInApiClient(@JvmField val sessionId: String)
