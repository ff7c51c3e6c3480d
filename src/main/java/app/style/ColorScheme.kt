package app.style

/**
 * The colours of an auction's countdown bar: [color] for the indicator, [backgroundColor] for the
 * track, and the [textColor] shown on it when the scheme sets one.
 */
abstract class ColorScheme(
    val color: Int,
    val backgroundColor: Int,
    open val textColor: Int? = null,
) {
    fun indicatorColor(): Int = color

    fun trackColor(): Int = backgroundColor
}
