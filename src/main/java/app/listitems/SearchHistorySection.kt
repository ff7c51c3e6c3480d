package app.listitems

import adapter.ItemAdapter
import app.home.items.HeaderItem
import com.xwray.groupie.Group
import nl.brasario.auctionplatform.R
import uitext.FormattedResource

/**
 * The search history page of the search screen: a header, the earlier searches and an action that
 * clears them. [onClick] opens a search again and [onClearSearchHistory] clears the history; both
 * are set by the screen before the section shows anything.
 */
class SearchHistorySection : ItemAdapter() {

    var onClick: (String) -> Unit = {}
    var onClearSearchHistory: () -> Unit = {}

    fun addHeader(header: Group) = setHeader(header)

    /** Shows that there is no search history yet. */
    fun showEmptyState() = update(listOf(HeaderItem(title = FormattedResource(R.string.search_history_empty))))
}
