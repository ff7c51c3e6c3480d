// Stand-in for the Groupie library (com.github.lisawray.groupie), which the package registry does
// not serve. Written from what this project's files call; only those members are here.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of groups: their rows are laid end to end, each row's layout is
 * inflated as its view type and handed to the item to make and bind the holder. Whenever a group's
 * rows are added, removed or replaced, the adapter diffs the rows it last reported against the
 * current ones with DiffUtil, using isSameAs and hasSameContentAs.
 */
open class GroupieAdapter : RecyclerView.Adapter<GroupieViewHolder>(), GroupDataObserver {
    private val groups = ArrayList<Group>()

    /** The rows as RecyclerView last learned them. */
    private var rows: List<Item<*>> = emptyList()

    /** Adds [group] after the current groups. */
    open fun add(group: Group) {
        groups.add(group)
        group.registerGroupDataObserver(this)
        refresh()
    }

    /** Adds [newGroups] after the current groups, in order. */
    open fun addAll(newGroups: Collection<Group>) {
        for (group in newGroups) {
            groups.add(group)
            group.registerGroupDataObserver(this)
        }
        refresh()
    }

    /** Replaces all groups with [newGroups], animating only the rows that differ. */
    open fun update(newGroups: Collection<Group>) {
        for (group in groups) group.unregisterGroupDataObserver(this)
        groups.clear()
        for (group in newGroups) {
            groups.add(group)
            group.registerGroupDataObserver(this)
        }
        refresh()
    }

    /** Removes every group. */
    open fun clear() {
        for (group in groups) group.unregisterGroupDataObserver(this)
        groups.clear()
        rows = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /** The row at [position]. */
    fun getItem(position: Int): Item<*> = rows[position]

    /** The number of columns of the grid that shows this adapter's rows. */
    var spanCount: Int = 1

    /** Gives a grid layout each row's width in columns, as its item asks. */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = rows[position].getSpanSize(spanCount, position)
    }

    /** The layout resource of the row's item. */
    override fun getItemViewType(position: Int): Int = rows[position].getLayout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupieViewHolder {
        val item = rows.firstOrNull { it.getLayout() == viewType }
            ?: throw IllegalStateException("No row has layout $viewType")
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return item.createViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupieViewHolder, position: Int) {
        rows[position].bindHolder(holder, position)
    }

    /** The item that last bound the holder is told, so it can keep state or let go of views. */
    override fun onViewRecycled(holder: GroupieViewHolder) {
        holder.item?.unbindHolder(holder)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int) {
        val offset = groups.offsetOf(group)
        if (offset < 0) return
        notifyItemRangeChanged(offset + positionStart, itemCount)
    }

    override fun onGroupStructureChanged(group: Group) {
        refresh()
    }

    private fun refresh() {
        val old = rows
        val new = groups.flattenItems()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = old.size

            override fun getNewListSize(): Int = new.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = old[oldItemPosition]
                val newItem = new[newItemPosition]
                // Rows with different layouts can't share a view, whatever the items say.
                return oldItem.getLayout() == newItem.getLayout() && newItem.isSameAs(oldItem)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                new[newItemPosition].hasSameContentAs(old[oldItemPosition])
        })
        rows = new
        diff.dispatchUpdatesTo(this)
    }
}
