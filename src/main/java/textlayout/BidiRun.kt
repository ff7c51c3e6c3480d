package textlayout

/**
 * A run of text offsets [start] until [end] that all go in one direction.
 */
data class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)
