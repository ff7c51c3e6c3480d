/*
 * Value object for a progress bar's current value, range and step count, compared and hashed field
 * by field.
 */
package app.semantics2

import app.ranges.ProgressRange

class ProgressBarRangeInfo(
    val current: Float,
    val range: ProgressRange,
    val steps: Int
) {
    /**
     * NaN is rejected because NaN != NaN would make equals false for two separate instances built
     * from the same value.
     */
    init {
        if (current.isNaN()) {
            throw IllegalArgumentException("current must not be NaN")
        }
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=" + this.current + ", range=" + this.range + ", steps=" +
                this.steps + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProgressBarRangeInfo) {
            return false
        }
        val otherTyped = other as ProgressBarRangeInfo
        return if (this.current != otherTyped.current) {
            false
        } else if (this.range != otherTyped.range) {
            false
        } else this.steps == otherTyped.steps
    }

    override fun hashCode(): Int {
        return ((this.current.toBits() * 31 + this.range.hashCode()) * 31 + this.steps)
    }

    companion object {
        /**
         * Shared fallback instance with current 0, steps 0 and a ProgressRange built from 0f.
         */
        val DEFAULT = ProgressBarRangeInfo(
            0f,
            ProgressRange(0f), 0
        )
    }
}
