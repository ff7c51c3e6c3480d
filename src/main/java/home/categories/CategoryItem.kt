package home.categories

import action.ActionInvoker
import adapter.DiffItem
import android.view.View
import binding.ViewHolder
import bindingitem.BindingViewItem
import com.brasario.models.auction.category.Category
import app.ui.binding2.ButtonBinding
import nl.brasario.auctionplatform.R

class CategoryItem(
    val category: Category,
    val onClickCategory: ActionInvoker<Category>
) : BindingViewItem() {

    override val layoutId: Int = R.layout.button_item

    /**
     * Any two CategoryItem count as the same item. The category equality check decides whether
     * this row is rebound.
     */
    override fun isContentTheSame(other: DiffItem): Boolean = other is CategoryItem && other.category == category

    override fun isItemTheSame(other: DiffItem): Boolean = other is CategoryItem

    override fun viewBound(viewBinding: ViewHolder, position: Int) {
        viewBinding as ButtonBinding

        viewBinding.apply {
            val categoryText = category.title

            actionButton.text = categoryText
            // The listener is set again on every bind, so a recycled view invokes this item's
            // category.
            actionButton.setOnClickListener {
                onClickCategory.invoke(category)
            }
        }
    }

    override fun createBinding(view: View): ViewHolder = ButtonBinding.bind(view)
}
