/*
 * Shows a button in an auction detail list that leads to a related category, preferring the first
 * sub-category of the auction's category when one exists. isSameItem treats every
 * CategoryButtonItem as the same slot, while isContentSame compares colorKey and auctionDetail, so
 * a change in either makes the list rebind this row. The listener and themeProvider are not
 * compared, so swapping only those does not trigger a rebind.
 */
package app.auction.items

import android.view.View
import app.auction2.AuctionDetail
import style.applyButtonColors
import diff.DiffItem
import listitem.ItemBase
import app.ui.binding2.CategoryButtonsBinding
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import viewholder.ViewHolder
import action.ActionInvoker
import nl.brasario.auctionplatform.R

class CategoryButtonItem(
    val auctionDetail: AuctionDetail,
    val listener: ActionInvoker?,
    val themeProvider: ThemeProvider,
    val colorKey: String?
) : ItemBase() {

    override fun getLayoutId(): Int = R.layout.ad_detail_component_category_buttons

    override fun isSameItem(other: DiffItem): Boolean = other is CategoryButtonItem

    override fun isContentSame(other: DiffItem): Boolean {
        return other is CategoryButtonItem
                && other.colorKey == colorKey
                && other.auctionDetail == auctionDetail
    }

    override fun bind(viewBinding: ViewHolder, position: Int) {
        (viewBinding as CategoryButtonsBinding).run {
            // Prefer the first sub-category, falling back to the category itself.
            val category = auctionDetail.category?.subMenuItems?.firstOrNull() ?: auctionDetail.category

            button.run {
                category?.let {
                    // The click handler is only installed when a category was found; when none is
                    // found, the button is hidden below instead.
                    setOnClickListener { _ ->
                        MenuTempStorage.clickedCategory = it
                        listener?.invoke(DetailPageAction.ClickRelatedCategory(it.id))
                    }
                }

                visibility = if (category == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // The text is set even when the button is hidden; in that case category?.title
                // passes null into the format string.
                text = root.context.getString(R.string.items_category_button_text, category?.title)

                // With no colorKey the current colors are kept; otherwise both text views get the
                // same DYNAMIC500 shade, and the button gets the extended color set.
                colorKey?.let {
                    val textColor = themeProvider.getColorInt(it, DynamicColor.DYNAMIC500)
                    titleText.setTextColor(textColor)
                    subtitleText.setTextColor(textColor)
                    applyButtonColors(button, themeProvider.getColorIntExt(it))
                }
            }
        }
    }

    override fun createBinding(view: View): ViewHolder = CategoryButtonsBinding.bind(view)
}
