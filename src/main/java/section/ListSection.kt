package section

import adapter.ItemAdapter
import app.auction.items.MultiTypeItem
import app.listitems.HighlightTextItem
import com.brasario.models.auction.category.Category
import home.categories.CategoryItem
import items.RetryItem

/**
 * The suggestion list of the search screen: the suggestions for the typed query, each opening its
 * results, and below them the popular categories. While loading it shows one loading row and after
 * an error one retry row.
 */
class ListSection(
    onCategoryClick: (Category) -> Unit,
    private val onSuggestionClick: (String) -> Unit,
    private val onRetry: () -> Unit,
    onRetryPopularCategories: () -> Unit,
) : ItemAdapter() {

    /** The popular categories below the suggestions. */
    val popularCategoriesSection = PopularCategoriesSection(onCategoryClick, onRetryPopularCategories)

    init {
        setFooter(popularCategoriesSection)
    }

    fun showLoading() = update(listOf(MultiTypeItem(4)))

    fun showError() = update(listOf(RetryItem(onRetry)))

    /** Shows [suggestions], the part matching [query] in bold. */
    fun showSuggestions(suggestions: List<String>, query: String) =
        update(suggestions.map { HighlightTextItem(it, query, onSuggestionClick) })

    class PopularCategoriesSection(
        private val onCategoryClick: (Category) -> Unit,
        private val onRetry: () -> Unit,
    ) : ItemAdapter() {

        fun showLoading() = update(listOf(MultiTypeItem(4)))

        fun showError() = update(listOf(RetryItem(onRetry)))

        fun showCategories(categories: List<Category>) =
            update(categories.map { CategoryItem(it, onCategoryClick) })
    }
}
