package listitem

import android.view.View
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import viewholder.ViewHolder

/**
 * A list row of layout [getLayoutId] that builds its view holder once per view with [createBinding]
 * and binds it with [bind]; the list compares rows by [isSameItem] and [isContentSame].
 */
abstract class ItemBase : Item<GroupieViewHolder>(), ListItem {

    abstract fun getLayoutId(): Int

    abstract fun createBinding(view: View): ViewHolder

    abstract fun bind(viewBinding: ViewHolder, position: Int)

    override fun getLayout(): Int = getLayoutId()

    override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        val binding = view.getTag(getLayoutId()) as? ViewHolder
            ?: createBinding(view).also { view.setTag(getLayoutId(), it) }
        bind(binding, position)
    }

    override fun isSameAs(other: Item<*>): Boolean = other is ListItem && isSameItem(other)

    override fun hasSameContentAs(other: Item<*>): Boolean = other is ListItem && isContentSame(other)
}
