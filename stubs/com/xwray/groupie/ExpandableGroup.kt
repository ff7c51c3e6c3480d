// Stand-in for the Groupie library (com.github.lisawray.groupie), which the package registry does
// not serve. Written from what this project's files call; only those members are here.
package com.xwray.groupie

/**
 * A parent row that is always shown, followed by its child groups only while expanded. A parent
 * that is an [ExpandableItem] is handed this group, so its click can call [onToggleExpanded] and
 * its bind can read [isExpanded].
 */
class ExpandableGroup @JvmOverloads constructor(
    private val parent: Group,
    isExpanded: Boolean = false,
) : Group, GroupDataObserver {
    private val children = ArrayList<Group>()
    private val observers = ArrayList<GroupDataObserver>()

    var isExpanded: Boolean = isExpanded
        private set

    init {
        parent.registerGroupDataObserver(this)
        if (parent is ExpandableItem) parent.setExpandableGroup(this)
    }

    fun add(group: Group) {
        children.add(group)
        group.registerGroupDataObserver(this)
        if (isExpanded) notifyStructureChanged()
    }

    /** Shows the children when collapsed and hides them when expanded. */
    fun onToggleExpanded() {
        isExpanded = !isExpanded
        notifyStructureChanged()
        // The parent row usually draws the state (an arrow), so it is bound again too.
        for (observer in observers.toList()) observer.onItemRangeChanged(this, 0, parent.getItemCount())
    }

    private fun visibleGroups(): List<Group> = if (isExpanded) listOf(parent) + children else listOf(parent)

    override fun getItemCount(): Int = visibleGroups().sumOf { it.getItemCount() }

    override fun getItem(position: Int): Item<*> = visibleGroups().itemAt(position)

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        if (observer !in observers) observers.add(observer)
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
        observers.remove(observer)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        val offset = visibleGroups().offsetOf(group)
        if (offset < 0) return
        for (observer in observers.toList()) observer.onItemRangeChanged(this, offset + positionStart, itemCount)
    }

    override fun onGroupStructureChanged(group: Group) {
        if (group === parent || isExpanded) notifyStructureChanged()
    }

    private fun notifyStructureChanged() {
        for (observer in observers.toList()) observer.onGroupStructureChanged(this)
    }
}

/** A parent row of an [ExpandableGroup]; the group hands itself over when it is made. */
interface ExpandableItem {
    fun setExpandableGroup(onToggleListener: ExpandableGroup)
}
