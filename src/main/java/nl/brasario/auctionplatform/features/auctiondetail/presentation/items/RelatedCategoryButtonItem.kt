/*
 * Groupie row for a button that names a related category and hands that category to a listener
 * when tapped. Rows are matched by category id and count as changed when the category or the theme
 * key differs, so a new theme key makes Groupie rebind the row and bind recolours the button.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import android.content.res.ColorStateList
import android.view.View
import app.ui.binding2.RelatedCategoryButtonBinding
import app.util.applyButtonColors
import com.brasario.models.auction.category.Category
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

class RelatedCategoryButtonItem(
    val category: Category,
    private val listener: ((Category) -> Unit)?,
    val themeProvider: ThemeProvider,
) : BindableItem<RelatedCategoryButtonBinding>() {
    override fun getLayout(): Int = R.layout.related_category_button

    override fun initializeViewBinding(view: View) = RelatedCategoryButtonBinding.bind(view)

    /**
     * Backs themeKey; while it is null, bind leaves the button's colours as they are.
     */
    var selectedCategoryName: String? = null

    // The detail section hands the auction's theme name here; the button takes that theme's colours.
    var themeKey: String?
        get() = selectedCategoryName
        set(value) {
            selectedCategoryName = value
        }

    /**
     * Including the theme key here means a colour change alone is enough to trigger a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is RelatedCategoryButtonItem &&
            category == other.category &&
            other.selectedCategoryName == selectedCategoryName
    }

    /**
     * The same category id means the same row, even if the category's title changed.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is RelatedCategoryButtonItem &&
            category.id == other.category.id
    }

    override fun bind(
        viewBinding: RelatedCategoryButtonBinding,
        position: Int,
    ) {
        viewBinding.button.apply {
            text =
                context.getString(
                    R.string.related_filter_button_text,
                    category.title,
                )
            // With a null listener the tap does nothing.
            setOnClickListener { listener?.invoke(category) }
            selectedCategoryName?.let {
                applyButtonColors(RelatedCategoryButtonColor(this@RelatedCategoryButtonItem, it))
            }
        }
    }

    /** Passes [category] to the listener, if there is one. */
    fun listener(category: Category) {
        listener?.invoke(category)
    }
}
