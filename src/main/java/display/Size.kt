/*
 * Pairs a width with a height, and ZERO uses SizeUnit for both sides.
 */
package display

data class Size(
    val width: Dimension,
    val height: Dimension
) {
    companion object {
        val ZERO = Size(SizeUnit, SizeUnit)
    }
}
