package paragraphs

import android.text.Layout
import java.text.Bidi

/**
 * Paragraph information of a laid-out text: which paragraph an offset is in, where each
 * paragraph starts, and its bidirectional analysis.
 */
interface ParagraphHelper {
    val layout: Layout

    /**
     * The paragraph holding [offset]; with [upstream] an offset at a paragraph break counts for
     * the paragraph before it.
     */
    fun paragraphIndexOf(offset: Int, upstream: Boolean): Int

    fun paragraphStart(paragraphIndex: Int): Int

    /**
     * The bidi analysis of the paragraph, or null when the paragraph is all left to right.
     */
    fun bidiFor(paragraphIndex: Int): Bidi?
}
