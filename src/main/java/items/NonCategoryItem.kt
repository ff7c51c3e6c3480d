package items

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding2.ButtonBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.categories.model.NonCategory

/**
 * A row of the categories page that is not a category (such as auctions in your area), shown like
 * a category row with the entry's title.
 */
class NonCategoryItem(
    val nonCategory: NonCategory,
    val onClickNonCategory: (NonCategory) -> Unit
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.button_item

    override fun isSameAs(other: Item<*>): Boolean = other is NonCategoryItem && other.nonCategory == nonCategory

    override fun hasSameContentAs(other: Item<*>): Boolean = other is NonCategoryItem && other.nonCategory == nonCategory

    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding as ButtonBinding
        viewBinding.actionButton.setText(nonCategory.title)
        viewBinding.actionButton.setOnClickListener { onClickNonCategory(nonCategory) }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ButtonBinding.bind(view)
}
