// Stand-in for the Groupie library (com.github.lisawray.groupie), which the package registry does
// not serve. Written from what this project's files call; only those members are here.
package com.xwray.groupie

/**
 * A group of groups shown one after another, after an optional header and before an optional
 * footer. While the body has no rows the placeholder, if set, is shown in its place; with
 * hide-when-empty set, an empty section shows nothing at all (no header, placeholder or footer).
 */
open class Section() : Group, GroupDataObserver {
    private val children = ArrayList<Group>()
    private val observers = ArrayList<GroupDataObserver>()
    private var header: Group? = null
    private var footer: Group? = null
    private var placeholder: Group? = null
    private var hideWhenEmpty = false

    /** A section whose body is [groups], in order. */
    constructor(groups: Collection<Group>) : this() {
        addAll(groups)
    }

    /** Adds [group] after the current body groups. */
    open fun add(group: Group) {
        children.add(group)
        group.registerGroupDataObserver(this)
        notifyStructureChanged()
    }

    /** Adds [groups] in order after the current body groups. */
    open fun addAll(groups: Collection<Group>) {
        for (group in groups) {
            children.add(group)
            group.registerGroupDataObserver(this)
        }
        notifyStructureChanged()
    }

    /**
     * Replaces the body with [groups]. The adapter diffs the old rows against the new ones with
     * isSameAs/hasSameContentAs, so unchanged rows keep their views and are not bound again.
     */
    open fun update(groups: Collection<Group>) {
        for (group in children) group.unregisterGroupDataObserver(this)
        children.clear()
        for (group in groups) {
            children.add(group)
            group.registerGroupDataObserver(this)
        }
        notifyStructureChanged()
    }

    /** Removes every body group; the header, footer and placeholder stay set. */
    open fun clear() {
        for (group in children) group.unregisterGroupDataObserver(this)
        children.clear()
        notifyStructureChanged()
    }

    /** Shown above the body; kept when the body is updated or cleared. */
    open fun setHeader(group: Group) {
        header?.unregisterGroupDataObserver(this)
        header = group
        group.registerGroupDataObserver(this)
        notifyStructureChanged()
    }

    open fun removeHeader() {
        header?.unregisterGroupDataObserver(this)
        header = null
        notifyStructureChanged()
    }

    open fun setFooter(group: Group) {
        footer?.unregisterGroupDataObserver(this)
        footer = group
        group.registerGroupDataObserver(this)
        notifyStructureChanged()
    }

    open fun removeFooter() {
        footer?.unregisterGroupDataObserver(this)
        footer = null
        notifyStructureChanged()
    }

    /** Shown instead of the body while the body has no rows. */
    open fun setPlaceholder(group: Group) {
        placeholder?.unregisterGroupDataObserver(this)
        placeholder = group
        group.registerGroupDataObserver(this)
        notifyStructureChanged()
    }

    open fun removePlaceholder() {
        placeholder?.unregisterGroupDataObserver(this)
        placeholder = null
        notifyStructureChanged()
    }

    /** With true, the section shows no rows at all (no header, placeholder or footer) while its body is empty. */
    open fun setHideWhenEmpty(hide: Boolean) {
        if (hideWhenEmpty == hide) return
        hideWhenEmpty = hide
        notifyStructureChanged()
    }

    /** True when no body group has a row (the header, footer and placeholder don't count). */
    open fun isEmpty(): Boolean = children.all { it.getItemCount() == 0 }

    /** Asks the adapters to bind every row of this section again. */
    open fun notifyChanged() {
        val count = getItemCount()
        if (count == 0) return
        for (observer in observers.toList()) observer.onItemRangeChanged(this, 0, count)
    }

    /** The groups whose rows are shown now, in order. */
    private fun visibleGroups(): List<Group> {
        val empty = isEmpty()
        if (empty && hideWhenEmpty) return emptyList()
        val groups = ArrayList<Group>(children.size + 3)
        header?.let { groups.add(it) }
        if (empty) placeholder?.let { groups.add(it) } else groups.addAll(children)
        footer?.let { groups.add(it) }
        return groups
    }

    /** The number of groups shown now: header, body groups (or placeholder) and footer. */
    open fun getGroupCount(): Int = visibleGroups().size

    /** The group at [position] among those counted by [getGroupCount]. */
    open fun getGroup(position: Int): Group = visibleGroups()[position]

    override fun getItemCount(): Int = visibleGroups().sumOf { it.getItemCount() }

    override fun getItem(position: Int): Item<*> = visibleGroups().itemAt(position)

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        if (observer !in observers) observers.add(observer)
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
        observers.remove(observer)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        // A group that isn't shown now (say the placeholder while the body has rows) has no rows
        // to rebind.
        val offset = visibleGroups().offsetOf(group)
        if (offset < 0) return
        for (observer in observers.toList()) observer.onItemRangeChanged(this, offset + positionStart, itemCount)
    }

    override fun onGroupStructureChanged(group: Group) {
        notifyStructureChanged()
    }

    private fun notifyStructureChanged() {
        for (observer in observers.toList()) observer.onGroupStructureChanged(this)
    }
}
