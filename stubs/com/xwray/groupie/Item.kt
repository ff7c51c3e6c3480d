// Stand-in for the Groupie library (com.github.lisawray.groupie), which the package registry does
// not serve. Written from what this project's files call; only those members are here.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one row's view; the item that made it binds it. */
open class GroupieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The item bound to this holder now; null before the first bind and after a recycle. */
    var item: Item<*>? = null
        internal set

    /** Forgets the bound item; called by [Item.unbind] when the view is recycled. */
    open fun unbind() {
        item = null
    }
}

/**
 * One row of the list. Its layout resource is also its RecyclerView view type, so rows with the
 * same layout share recycled views.
 */
abstract class Item<VH : GroupieViewHolder> : Group {
    private val observers = ArrayList<GroupDataObserver>()

    abstract fun getLayout(): Int

    abstract fun createViewHolder(itemView: View): VH

    abstract fun bind(viewHolder: VH, position: Int)

    /** Whether [other] stands for the same row (kept in place by a diff); by default equality. */
    open fun isSameAs(other: Item<*>): Boolean = this == other

    /** Whether [other] would show the same content (so no rebind is needed); by default equality. */
    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    /** How many of the grid's [spanCount] columns this row takes; by default the whole width. */
    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    /** Asks the adapters showing this item to bind its row again, after its data changed in place. */
    open fun notifyChanged() {
        for (observer in observers.toList()) observer.onItemRangeChanged(this, 0, 1)
    }

    /** Called when the row's view is recycled; overrides should call super. */
    open fun unbind(viewHolder: VH) {
        viewHolder.unbind()
    }

    @Suppress("UNCHECKED_CAST")
    internal fun bindHolder(holder: GroupieViewHolder, position: Int) {
        holder.item = this
        bind(holder as VH, position)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun unbindHolder(holder: GroupieViewHolder) {
        unbind(holder as VH)
    }

    final override fun getItemCount(): Int = 1

    final override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("An item has one row, asked for $position")
        return this
    }

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        if (observer !in observers) observers.add(observer)
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
        observers.remove(observer)
    }
}
