package placeholder

import android.view.View
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import nl.brasario.auctionplatform.R

/** The empty row a paged list shows in place of its items while it has none. */
class NopeItem : Item<GroupieViewHolder>() {
    override fun getLayout(): Int = R.layout.item_spacer

    override fun createViewHolder(itemView: View) = GroupieViewHolder(itemView)

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit

    override fun isSameAs(other: Item<*>): Boolean = other is NopeItem
}
