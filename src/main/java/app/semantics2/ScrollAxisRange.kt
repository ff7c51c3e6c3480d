/*
 * Holds the scroll position and its limit as lambdas, so toString prints the values current at the
 * moment it runs.
 */
package app.semantics2

class ScrollAxisRange(
    val value: () -> Float,
    val maxValue: () -> Float,
    val reverseScrolling: Boolean
) {
    override fun toString(): String {
        return "ScrollAxisRange(value=" + this.value.invoke() + ", maxValue=" + this
            .maxValue.invoke() + ", reverseScrolling=" + this.reverseScrolling + ')'
    }
}
