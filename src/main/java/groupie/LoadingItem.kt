package groupie

import android.view.View
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import nl.brasario.auctionplatform.R

/** The spinner row shown below a paged list while its next page loads. */
class LoadingItem : Item<GroupieViewHolder>() {
    override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)

    override fun getLayout(): Int = R.layout.item_loading

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {}
}
