/*
 * Holds a completed result together with an optional cancel handler, cancellation callback,
 * idempotentResume value and cancel cause. As a data class it gets value equality and copy(), and
 * its toString lists every field.
 */
package app.coroutines.internal

data class CompletedContinuation(
        @JvmField val result: Any?,
        @JvmField val cancelHandler: ApiServices? = null,
        @JvmField val onCancellation: ((Throwable) -> Unit)? = null,
        @JvmField val idempotentResume: Any? = null,
        @JvmField val cancelCause: Throwable? = null
) {

    override fun toString(): String {
        return "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, onCancellation=$onCancellation, idempotentResume=$idempotentResume, cancelCause=$cancelCause)"
    }
}
