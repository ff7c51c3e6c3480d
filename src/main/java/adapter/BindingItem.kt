/*
 * Keeps each view's binding in the view's tag under the layout id, so a recycled view reuses the
 * binding made for it and createViewBinding runs once per view. bind then hands that binding to
 * bindViewBinding. Identity and content checks defer to ListItem's isSameItem and isContentSame,
 * and any item that is not a ListItem never matches.
 */
package adapter

import android.view.View
import binding.ItemBinding
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import listitem.ListItem

/**
 * A list row that builds its view holder [T] once per view with createViewBinding and binds it
 * with bindViewBinding.
 */
abstract class BindingItem<T : ItemBinding> : Item<GroupieViewHolder>(), ListItem {

    abstract val layoutResource: Int

    abstract fun createViewBinding(view: View): ItemBinding

    abstract fun bindViewBinding(viewBinding: ItemBinding, position: Int)

    override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)

    override fun getLayout(): Int = layoutResource

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        // If the cached tag is missing or not an ItemBinding, a new binding is created and stored
        // for the next bind of this view.
        val binding = view.getTag(layoutResource) as? ItemBinding
            ?: createViewBinding(view).also { view.setTag(layoutResource, it) }
        bindViewBinding(binding, position)
    }

    override fun isSameAs(other: Item<*>): Boolean = other is ListItem && isSameItem(other)

    override fun hasSameContentAs(other: Item<*>): Boolean = other is ListItem && isContentSame(other)
}
