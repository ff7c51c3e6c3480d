/*
 * Exception for an anonymous user profile, with one shared instance that deserialization resolves
 * back to.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

internal class AnonymousProfileException(message: String) : Exception(message) {

    companion object {
        @JvmField
        val instance = AnonymousProfileException("User's profile was anonymous'")
    }

    fun readResolve(): Any? {
        return instance
    }
}
