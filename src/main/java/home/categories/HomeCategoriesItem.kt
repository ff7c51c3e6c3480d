package home.categories

import action.Action
import action.ActionInvoker
import adapter.ConcatAdapter
import adapter.DiffItem
import adapter.ItemAdapter
import android.view.View
import binding.ViewHolder
import com.brasario.models.auction.category.Category
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding2.RecyclerBaseBinding
import listitem.BaseItemModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.home.model.HomeCategories

class HomeCategoriesItem(
    val homeCategories: HomeCategories,
    val onClickCategory: ActionInvoker<Category>,
    val onClickInYourArea: Action
) : BaseItemModel() {
    private val items = ItemAdapter()
    private val adapter = ConcatAdapter()

    override val layoutId: Int = R.layout.recycler_base_view

    /**
     * Any two HomeCategoriesItem count as the same row, so a changed homeCategories rebinds this
     * row.
     */
    override fun isContentTheSame(other: DiffItem): Boolean = other is HomeCategoriesItem && other.homeCategories == homeCategories

    override fun isItemTheSame(other: DiffItem): Boolean = other is HomeCategoriesItem

    override fun viewBound(viewBinding: ViewHolder, position: Int) {
        viewBinding as RecyclerBaseBinding

        adapter.set(listOf(items))

        viewBinding.apply {
            recyclerView.adapter = adapter

            // Only a FlexboxLayoutManager is adjusted. Other layout managers are left as they are.
            recyclerView.layoutManager.apply {
                when (this) {
                    is FlexboxLayoutManager -> {
                        d1(0)
                        e1()
                    }
                }
            }

            // The all-auctions count is formatted into the button label as a string.
            val buttonText = root.context.getString(R.string.home_categories_show_all_auctions, homeCategories.allAuctionsCount.toString())
            firstButton.text = buttonText
            // The 0 and 1 targets must match the branches in HomeCategoryClickListener.
            firstButton.setOnClickListener(HomeCategoryClickListener(this@HomeCategoriesItem, 0))
            secondButton.setOnClickListener(HomeCategoryClickListener(this@HomeCategoriesItem, 1))
        }

        // Builds one button item per category, in list order. An empty list yields no category
        // buttons.
        val categoryItems = homeCategories.categories.map { category ->
            CategoryItem(category, onClickCategory)
        }

        adapter.set(categoryItems)
    }

    override fun createBinding(view: View): ViewHolder = RecyclerBaseBinding.bind(view)
}
