package indicators

/**
 * A page indicator of the image slider: it shows [size] pages and marks the page at the position
 * the slider scrolled to.
 */
interface ImageIndicator {
    var size: Int

    fun setPosition(position: Int)
}
