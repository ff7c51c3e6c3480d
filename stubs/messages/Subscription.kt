// Stand-in for Airship's Cancelable (the pending inbox fetch that the message center returns), under
// the name this project's files give it; Airship is not served. Only the member the project calls.
package messages

/** A pending inbox fetch that can be cancelled. */
fun interface Subscription {
    /** Cancels the fetch; true when it was still running. */
    fun cancel(mayInterruptIfRunning: Boolean): Boolean
}
