package groupie

import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

/**
 * A group whose rows come from paged data: [differ] diffs each submitted page list, and each row
 * is the group that [mapper] built for its element. Asking for a row near the end makes the
 * differ load the next page.
 */
class HammerPagingGroup(val mapper: (Any) -> Group) : Group {

    private var observer: GroupDataObserver? = null

    private val updateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            observer?.onGroupStructureChanged(this@HammerPagingGroup)
        }

        override fun onRemoved(position: Int, count: Int) {
            observer?.onGroupStructureChanged(this@HammerPagingGroup)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            observer?.onGroupStructureChanged(this@HammerPagingGroup)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            observer?.onItemRangeChanged(this@HammerPagingGroup, position, count)
        }
    }

    val differ = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<Group>() {
            override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean =
                oldItem is Item<*> && newItem is Item<*> && oldItem.isSameAs(newItem)

            override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean =
                oldItem is Item<*> && newItem is Item<*> && oldItem.hasSameContentAs(newItem)
        },
        updateCallback
    )

    override fun getItemCount(): Int = differ.itemCount

    override fun getItem(position: Int): Item<*> = differ.getItem(position)!!.getItem(0)

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        observer = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        if (observer === groupDataObserver) observer = null
    }
}
