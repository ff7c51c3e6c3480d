package expansion

import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Section

/**
 * Whether the section's expandable group is open now. Callers read it before replacing the
 * section's content, so the new group opens or stays closed as the user left it. False when the
 * section holds no expandable group.
 */
fun isExpanded(section: Section): Boolean {
    for (i in 0 until section.getGroupCount()) {
        val group = section.getGroup(i)
        if (group is ExpandableGroup) return group.isExpanded
    }
    return false
}
