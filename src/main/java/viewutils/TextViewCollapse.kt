package viewutils

import android.widget.TextView

/**
 * Whether the laid-out text is cut off at the view's line limit, so an expand control is needed.
 * False before the text has a layout.
 */
fun TextView.isCollapsed(): Boolean {
    val textLayout = layout ?: return false
    val lines = textLayout.lineCount
    return lines > 0 && (lines > maxLines || textLayout.getEllipsisCount(lines - 1) > 0)
}
