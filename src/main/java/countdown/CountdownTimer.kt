package countdown

import androidx.databinding.ObservableLong

/**
 * Countdown state of the animated timer, bound into its layout: the time left, updated on every
 * tick. The last [finalMinutes] minutes before the end are the final stretch.
 */
class CountdownTimer(val finalMinutes: Int) {

    /** Milliseconds left until the end; 0 once it has passed. */
    @JvmField
    val millisUntilFinished = ObservableLong(0L)

    /**
     * Stores [millisLeft] and tells whether the time is in its final stretch: more than 0 and at
     * most [finalMinutes] minutes. With 2 final minutes, 90 seconds left gives true, 3 minutes or 0
     * give false.
     */
    fun update(millisLeft: Long): Boolean {
        millisUntilFinished.set(millisLeft)
        return millisLeft > 0L && millisLeft <= finalMinutes * 60_000L
    }
}
