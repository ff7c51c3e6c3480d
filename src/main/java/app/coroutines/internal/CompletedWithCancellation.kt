/*
 * Pairs a result with a cancellation callback and gives the pair hand-written value equality and
 * hashing over both fields.
 */
package app.coroutines.internal

class CompletedWithCancellation(
        @JvmField val onCancellation: (Throwable) -> Unit,
        @JvmField val result: Any?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CompletedWithCancellation) {
            return false
        }
        if (result != other.result) {
            return false
        }
        // Lambdas compare by identity here, so two wrappers with equal results but distinct
        // callback instances are unequal.
        if (onCancellation != other.onCancellation) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null result hashes as 0; a result hash of 2 gives 62, which is added to the callback's
        // hash.
        val resultHash = (result?.hashCode() ?: 0) * 31
        return onCancellation.hashCode() + resultHash
    }

    override fun toString(): String = "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
}
