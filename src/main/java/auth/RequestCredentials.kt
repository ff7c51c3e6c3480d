package auth

/**
 * How a request is authorized; null sends it without credentials.
 */
sealed class RequestCredentials {
    /** The app key and secret as HTTP basic credentials. */
    class BasicAppAuth(val appKey: String, val appSecret: String) : RequestCredentials()

    /** A bearer token of the signed-in channel or contact. */
    class BearerToken(val token: String) : RequestCredentials()
}
