package app.imagecarousel2

import com.xwray.groupie.Item
import adapter.ItemAdapter

class InfiniteCarouselAdapter : ItemAdapter() {
    /**
     * Must be assigned before the adapter is queried, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<Any>

    // Reports more positions than items; getItem wraps them around
    override fun getItemCount(): Int {
        // With 3 items this reports 7 positions.
        return if (items.isEmpty()) 0 else items.size * 2 + 1
    }

    override fun getItem(position: Int): Item<*> {
        // Position 5 with 3 items maps to item 2.
        return super.getItem(if (items.isEmpty()) 0 else position % items.size)
    }

    /** Tells the pager that the whole list was replaced. */
    fun notifyDataSetChanged() = onGroupStructureChanged(this)
}
