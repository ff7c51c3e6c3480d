package app.scorecard

import android.view.View
import app.ui.binding2.ScoreListBinding
import bindings.ViewHolder
import items.BaseItemModel
import listing.DiffItem
import listing.GroupListAdapter
import listing.ItemAdapter
import scorecard.Fact

class ScoreListItem(
    val entries: List<Fact>
) : BaseItemModel() {
    /** Adapter used for the item list */
    val adapter = GroupListAdapter()

    /**
     * FactItems are built once, when the item is constructed. Showing different entries takes a
     * new ScoreListItem.
     */
    val itemList = ItemAdapter().apply {
        setItems(entries.map { entry -> FactItem(entry) })
    }

    override val layoutId: Int
        get() = R.layout.score_list

    override fun isContentSame(other: DiffItem): Boolean {
        // List equality compares entries element by element and in order.
        return other is ScoreListItem && other.entries == this.entries
    }

    /**
     * Any two ScoreListItems count as the same slot.
     */
    override fun isItemSame(other: DiffItem): Boolean {
        return other is ScoreListItem
    }

    override fun bind(binding: ViewHolder, position: Int) {
        binding as ScoreListBinding
        binding.titleView.text = binding.root.context.getString(R.string.scorecard)
        // Set on every bind because a recycled view may still hold another adapter.
        binding.recyclerView.adapter = adapter
        adapter.setItems(listOf(itemList))
    }

    override fun createBinding(view: View): ViewHolder {
        return ScoreListBinding.bind(view)
    }
}
