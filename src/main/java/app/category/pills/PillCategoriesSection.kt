package app.category.pills

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.brasario.models.auction.category.Category
import com.xwray.groupie.Section
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider

/**
 * The row of category pills above a category's lots: a pill opens its category ([onCategoryClick]),
 * the back pill the parent ([onParentClick]) and the last one the category picker ([onPickerClick]),
 * coloured by the category's theme.
 */
class PillCategoriesSection(
    val onCategoryClick: (Category) -> Unit,
    val onParentClick: () -> Unit,
    val themeProvider: ThemeProvider,
    val onPickerClick: () -> Unit,
) : Section() {

    /** Called when a finger leaves the pill row after the user scrolled it; the row keeps no scroll state of its own. */
    fun checkScroll(recyclerView: RecyclerView, event: MotionEvent) = Unit
}
