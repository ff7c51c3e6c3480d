package app.section

import adapter.ItemAdapter
import app.auction.items.MultiTypeItem
import com.brasario.models.auction.category.Category
import items.RetryItem

/**
 * The rows of the category picker: the categories to pick from, then [footerAdapter] with the
 * categories to go back to. While loading it shows one loading row and after an error one retry
 * row that calls [onRetry]; [clickListener] is given to every category row.
 */
class CategorySectionAdapter(
    private val onRetry: () -> Unit,
    val clickListener: (Category) -> Unit,
) : ItemAdapter() {

    /** The rows below the categories; hide() empties it. */
    val footerAdapter = FooterSection()

    init {
        setFooter(footerAdapter)
    }

    fun showLoading() {
        footerAdapter.hide()
        update(listOf(MultiTypeItem(4)))
    }

    fun showError() {
        footerAdapter.hide()
        update(listOf(RetryItem(onRetry)))
    }

    class FooterSection : ItemAdapter() {
        fun hide() = update(emptyList())
    }
}
