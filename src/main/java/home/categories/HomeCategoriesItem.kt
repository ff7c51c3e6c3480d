/*
 * Shows the home categories block: a nested recycler of category buttons plus two fixed buttons.
 * Each bind refreshes a Groupie adapter whose single Section holds one CategoryItem per category.
 * When a Flexbox manager is set, the buttons are laid out in wrapping rows. The first button shows
 * the all-auctions count, and both fixed buttons go through HomeCategoryClickListener. Target 0
 * opens the all-auctions category and target 1 runs the in-your-area callback.
 */
package home.categories

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import android.view.View
import com.brasario.models.auction.category.Category
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding2.RecyclerBaseBinding
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.home.model.HomeCategories

class HomeCategoriesItem(
    val homeCategories: HomeCategories,
    val onClickCategory: (Category) -> Unit,
    val onClickInYourArea: () -> Unit
) : BaseItemModel<ViewBinding>() {
    /**
     * The section and adapter live as long as this item, so a rebind reuses them and items.update
     * diffs the new category list against the previous one.
     */
    private val items = Section()
    private val adapter = GroupieAdapter()

    override fun getLayout(): Int = R.layout.recycler_base_view

    override fun hasSameContentAs(other: Item<*>): Boolean = other is HomeCategoriesItem && other.homeCategories == homeCategories

    override fun isSameAs(other: Item<*>): Boolean = other is HomeCategoriesItem

    override fun bind(viewBinding: ViewBinding, position: Int) {
        viewBinding as RecyclerBaseBinding

        adapter.update(listOf(items))

        viewBinding.apply {
            recyclerView.adapter = adapter

            recyclerView.layoutManager.apply {
                // Any other layout manager, or a null one, is left untouched.
                when (this) {
                    is FlexboxLayoutManager -> {
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                    }
                }
            }

            // The count reaches the string resource as text, so a count of 42 is passed as "42".
            val buttonText = root.context.getString(R.string.home_categories_show_all_auctions, homeCategories.allAuctionsCount.toString())
            firstButton.text = buttonText
            firstButton.setOnClickListener(HomeCategoryClickListener(this@HomeCategoriesItem, 0))
            secondButton.setOnClickListener(HomeCategoryClickListener(this@HomeCategoriesItem, 1))
        }

        val categoryItems = homeCategories.categories.map { category ->
            CategoryItem(category, onClickCategory)
        }

        items.update(categoryItems)
    }

    override fun initializeViewBinding(view: View): ViewBinding = RecyclerBaseBinding.bind(view)
}
