// Stand-in for the Groupie library (com.github.lisawray.groupie), which the package registry does
// not serve. Written from what this project's files call; only those members are here.
package com.xwray.groupie

/**
 * A run of list rows: a single Item is one row, a Section holds other groups. Positions are
 * counted from the group's own first row.
 */
interface Group {
    fun getItemCount(): Int

    fun getItem(position: Int): Item<*>

    fun registerGroupDataObserver(observer: GroupDataObserver)

    fun unregisterGroupDataObserver(observer: GroupDataObserver)
}

/**
 * Told by a group when its rows change. A parent group passes the news on with the positions moved
 * by the group's offset; the adapter at the top turns it into RecyclerView notifications.
 */
interface GroupDataObserver {
    /** Rows [positionStart, positionStart + itemCount) of [group] must be bound again. */
    fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int)

    /** Rows of [group] were added, removed or moved; the adapter diffs its rows anew. */
    fun onGroupStructureChanged(group: Group)
}

/** Groups in order, each contributing its rows. */
internal fun List<Group>.flattenItems(): List<Item<*>> {
    val items = ArrayList<Item<*>>()
    for (group in this) {
        for (i in 0 until group.getItemCount()) items.add(group.getItem(i))
    }
    return items
}

/** Row of [position] across groups laid end to end. */
internal fun List<Group>.itemAt(position: Int): Item<*> {
    var start = 0
    for (group in this) {
        val count = group.getItemCount()
        if (position < start + count) return group.getItem(position - start)
        start += count
    }
    throw IndexOutOfBoundsException("Position $position, but only $start rows")
}

/** First row of [group] across groups laid end to end, or -1 when it is not among them. */
internal fun List<Group>.offsetOf(group: Group): Int {
    var start = 0
    for (g in this) {
        if (g === group) return start
        start += g.getItemCount()
    }
    return -1
}
