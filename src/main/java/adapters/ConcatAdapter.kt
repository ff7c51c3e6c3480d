package adapters

import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

/**
 * RecyclerView adapter that lays the sections it is given end to end, in the order they were added.
 */
open class ConcatAdapter : GroupieAdapter() {

    /** Adds [section] after the sections already shown. */
    fun addAdapter(section: Group) = add(section)

    /** Adds every one of [sections], in order, after the sections already shown. */
    fun addAll(sections: Collection<Group>) = sections.forEach { add(it) }
}
