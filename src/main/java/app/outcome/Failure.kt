/*
 * Outcome variant for a failed result, carrying an optional error message.
 */
package app.outcome

internal data class Failure(val errorMessage: String?) : Outcome()
