/*
 * Shows a category as a selected button row. The diff treats any two such rows as one row and
 * rebinds it when the category changes.
 */
package items

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding2.ButtonBinding
import com.brasario.models.auction.category.Category
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R

/**
 * The selected category among the map's filter categories: shown selected, a click calls
 * [onClickSelected] (which clears the selection).
 */
class SelectedCategoryItem(
    val category: Category,
    val onClickSelected: () -> Unit
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.button_item

    /**
     * Identity ignores the category, so replacing the selection changes this row in place rather
     * than removing one row and inserting another.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is SelectedCategoryItem

    override fun hasSameContentAs(other: Item<*>): Boolean = other is SelectedCategoryItem && other.category == category

    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding as ButtonBinding
        viewBinding.actionButton.text = category.title
        // The selected state is set on each bind so that a recycled button shows it.
        viewBinding.actionButton.isSelected = true
        viewBinding.actionButton.setOnClickListener { onClickSelected() }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ButtonBinding.bind(view)
}
