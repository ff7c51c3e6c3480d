/*
 * Carries one session id, with equality based on that id.
 */
package app.session

data class SessionDetails(
    val sessionId: String,
)
