// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.serialization.json

/** Thrown when a value cannot be read from or written as JSON. */
class JsonException(message: String, cause: Throwable? = null) : Exception(message, cause)
