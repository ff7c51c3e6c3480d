package textlayout

import android.text.Layout

/**
 * A laid-out text: the platform [layout] and the positions read from it.
 */
interface TextLayoutInfo {
    val layout: Layout

    /**
     * The end offset of line [lineIndex], without trailing line-break characters.
     */
    fun lineEndFor(lineIndex: Int): Int

    /**
     * The horizontal position of [offset], on the primary or the secondary side of a direction
     * change, and for the upstream or the downstream character at a line break.
     */
    fun horizontalPosition(offset: Int, usePrimaryDirection: Boolean, upstream: Boolean): Float
}
