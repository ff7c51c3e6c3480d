/*
 * List row showing a titled scorecard: it wraps each Fact in a FactItem inside one Section at
 * construction, and each bind attaches its own adapter to the nested RecyclerView and loads that
 * section.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.ScoreListBinding
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import scorecard.Fact
import nl.brasario.auctionplatform.R

class ScoreListItem(
    val entries: List<Fact>
) : BaseItemModel<ViewBinding>() {
    /** Adapter used for the item list */
    val adapter = GroupieAdapter()

    val itemList = Section().apply {
        update(entries.map { entry -> FactItem(entry) })
    }

    override fun getLayout(): Int = R.layout.score_list

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Entries lists that are equal element by element mean unchanged content, so no rebind.
        return other is ScoreListItem && other.entries == this.entries
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Every ScoreListItem is one slot, and only entries tells them apart.
        return other is ScoreListItem
    }

    override fun bind(binding: ViewBinding, position: Int) {
        // Throws ClassCastException unless binding came from initializeViewBinding.
        binding as ScoreListBinding
        binding.titleView.text = binding.root.context.getString(R.string.scorecard)
        binding.recyclerView.adapter = adapter
        adapter.update(listOf(itemList))
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return ScoreListBinding.bind(view)
    }
}
