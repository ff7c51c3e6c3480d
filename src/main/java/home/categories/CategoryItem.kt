/*
 * Renders one auction category as a single button in a Groupie list. bind casts the generic
 * binding to ButtonBinding, shows the category title and passes that category to the callback
 * given by the parent when the button is clicked.
 */
package home.categories

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import com.brasario.models.auction.category.Category
import app.ui.binding2.ButtonBinding
import nl.brasario.auctionplatform.R

class CategoryItem(
    val category: Category,
    val onClickCategory: (Category) -> Unit
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.button_item

    override fun hasSameContentAs(other: Item<*>): Boolean = other is CategoryItem && other.category == category

    /**
     * Any two CategoryItem instances count as the same entry, so only hasSameContentAs, which
     * compares Category equality, tells them apart.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is CategoryItem

    override fun bind(viewBinding: ViewBinding, position: Int) {
        // The cast throws unless the view was bound with ButtonBinding, which
        // initializeViewBinding supplies for this layout.
        viewBinding as ButtonBinding

        viewBinding.apply {
            val categoryText = category.title

            actionButton.text = categoryText
            actionButton.setOnClickListener {
                onClickCategory.invoke(category)
            }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ButtonBinding.bind(view)
}
