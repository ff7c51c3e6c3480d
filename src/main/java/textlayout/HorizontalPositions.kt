package textlayout

/**
 * Reads horizontal positions from [textLayout], remembering the last cached one: walking a line
 * asks for the upstream position of offset + 1 and then the downstream position of the same
 * offset, so one remembered value saves every second lookup.
 */
class HorizontalPositions(private val textLayout: TextLayoutInfo) {
    private var cachedOffset = -1
    private var cachedPrimary = false
    private var cachedValue = 0f

    fun positionOf(offset: Int, upstream: Boolean, cache: Boolean, primary: Boolean): Float {
        if (!upstream && offset == cachedOffset && primary == cachedPrimary) {
            return cachedValue
        }
        val value = textLayout.horizontalPosition(offset, primary, upstream)
        if (cache) {
            cachedOffset = offset
            cachedPrimary = primary
            cachedValue = value
        }
        return value
    }
}
