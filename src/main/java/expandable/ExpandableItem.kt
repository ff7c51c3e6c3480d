package expandable

import androidx.annotation.ColorInt
import app.ui.items.ExpandableHeaderItem
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Group
import uitext.UiText

/**
 * A collapsible block: a header row with [title] (tinted with [titleColor] when given) that shows
 * or hides [content] on a tap, starting open when [expanded].
 */
fun ExpandableItem(
    title: UiText,
    content: Group,
    expanded: Boolean,
    @ColorInt titleColor: Int?,
): ExpandableGroup = ExpandableGroup(ExpandableHeaderItem(title, titleColor), expanded).apply {
    add(content)
}
