/*
 * Binds one auction detail as a list row with a category title, a checkbox, a favorite toggle and
 * a more button. initializeViewBinding wraps the root, the checkbox section and the title in a
 * ConstraintHolder, and bind assumes it gets that holder. Each bind clears the toggle listeners,
 * restores the toggle states from checked and auctionDetail, and then reattaches the listeners. A
 * favorite change then goes to onChecked, and a checkbox change goes to onUnchecked and also
 * updates checked. An optional themeKey tints the title and controls, and a grouped deal hides all
 * of them.
 */
package app.auction.items

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.auction2.AuctionDetail
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import app.ui.binding2.ConstraintHolder
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import com.brasario.models.auction.category.Category
import sections.AuctionDetailCheckBoxBinding
import androidx.viewbinding.ViewBindings
import nl.brasario.auctionplatform.R

class CategoryItem(
    var auctionDetail: AuctionDetail,
    var checked: Boolean,
    val onChecked: (Boolean) -> Unit,
    val onUnchecked: (Boolean) -> Unit,
    private val onCategoryClick: (Category) -> Unit,
    val onMoreClick: (AuctionDetail) -> Unit,
    val themeProvider: ThemeProvider
) : BaseItemModel<ViewBinding>() {

    var themeKey: String? = null

    override fun getLayout(): Int = R.layout.bid_category
    override fun initializeViewBinding(view: View): ViewBinding {
        // id follows the lookups, so the exception names the first view that is missing, either
        // the section or the title.
        var id = R.id.checkBoxSection
        val section = ViewBindings.findChildViewById<View>(view, R.id.checkBoxSection)
        if (section != null) {
            val sectionBinding = AuctionDetailCheckBoxBinding.bind(section)
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.titleView)
            if (titleView != null) {
                return ConstraintHolder(
                    view as ConstraintLayout,
                    sectionBinding,
                    titleView
                )
            }
            id = R.id.titleView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(viewHolder: ViewBinding, position: Int) {
        val binding = viewHolder as ConstraintHolder
        with(binding.sectionView) {
            // The listeners are cleared before isChecked is set, so restoring state on a reused
            // row runs neither callback.
            checkBox.setOnCheckedChangeListener(null)
            favoriteBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = checked
            favoriteBox.isChecked = auctionDetail.favorite == true
            // A null favorite hides the toggle, and false shows it unchecked.
            favoriteBox.isVisible = (auctionDetail.favorite != null)
            favoriteBox.setOnCheckedChangeListener { _, isFavorite ->
                onChecked(isFavorite)
            }
            checkBox.setOnCheckedChangeListener { _, check ->
                checked = check
                onUnchecked(check)
            }
            moreButton.setOnClickListener {
                onMoreClick(auctionDetail)
            }
            val category =
                auctionDetail.category?.subMenuItems?.firstOrNull() ?: auctionDetail.category
            val title = category?.title
            binding.titleView.text = title
            if (category != null) binding.titleView.setOnClickListener {
                onCategoryClick(category)
            } else {
                binding.titleView.setOnClickListener(null)
            }
            // Themable functionality
            themeKey?.let { key ->
                val colorInt = themeProvider.getColorInt(key, DynamicColor.DYNAMIC500)
                binding.titleView.setTextColor(colorInt)
                moreButton.imageTintList = ColorStateList.valueOf(colorInt)
                // Checked boxes lose the tint and unchecked ones take the theme color. This reads
                // the checked states set above, so it must run after them.
                favoriteBox.backgroundTintList = if (favoriteBox.isChecked) null
                else ColorStateList.valueOf(colorInt)

                checkBox.backgroundTintList = if (checkBox.isChecked) null
                else ColorStateList.valueOf(colorInt)
            }
            val isGroupedDeal = auctionDetail.hasDealSalesMethod == true
            checkBox.isVisible = !isGroupedDeal
            // This runs last, so a grouped deal overrides the visibility set earlier. For any
            // other row, the favorite rule is the same as above.
            favoriteBox.isVisible = !isGroupedDeal && auctionDetail.favorite != null
            moreButton.isVisible = !isGroupedDeal
            binding.titleView.isVisible = !isGroupedDeal
        }
    }

    override fun isSameAs(other: Item<*>): Boolean =
        other is CategoryItem &&
                other.auctionDetail.lotId == auctionDetail.lotId
    /**
     * Content compares only favorite, checked and themeKey, while identity above compares the lot
     * id.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is CategoryItem &&
                other.auctionDetail.favorite == auctionDetail.favorite &&
                other.checked == checked &&
                other.themeKey == themeKey
}
