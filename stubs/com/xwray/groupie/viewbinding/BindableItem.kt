// Stand-in for the Groupie library's view-binding module (com.github.lisawray.groupie:
// groupie-viewbinding), which the package registry does not serve. Written from what this
// project's files call; only those members are here.
package com.xwray.groupie.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item

/** Holder that keeps the row's view binding. */
open class GroupieViewHolder<VB : ViewBinding>(val binding: VB) :
    com.xwray.groupie.GroupieViewHolder(binding.root)

/**
 * An item whose row is bound through a view binding: the binding is made once per inflated view by
 * [initializeViewBinding] and handed to [bind] on every bind.
 */
abstract class BindableItem<VB : ViewBinding> : Item<GroupieViewHolder<VB>>() {
    abstract fun bind(viewBinding: VB, position: Int)

    /**
     * Binds the row for a partial change described by [payloads]; by default binds it fully. This
     * stand-in's adapter does not pass payloads, so it always binds fully and never calls this.
     */
    open fun bind(viewBinding: VB, position: Int, payloads: List<Any>) {
        bind(viewBinding, position)
    }

    abstract fun initializeViewBinding(view: View): VB

    override fun createViewHolder(itemView: View): GroupieViewHolder<VB> =
        GroupieViewHolder(initializeViewBinding(itemView))

    override fun bind(viewHolder: GroupieViewHolder<VB>, position: Int) {
        bind(viewHolder.binding, position)
    }
}
