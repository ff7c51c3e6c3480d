/*
 * Holds the search results screen's views. inflate builds the layout under an optional parent and
 * passes the result to bind, which finds the toolbar, refresh layout and results list by id. The
 * root is kept as it is passed, without a cast.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R

/** View binding of search_results_fragment.xml: the title bar and the pull-to-refresh grid of lots. */
class SearchResultsFragmentBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val resultsSwipeRefresh: SwipeRefreshLayout,
    val resultsRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true, LayoutInflater.inflate returns parent itself, so parent
         * becomes the binding's root and the ids are searched under it. With a parent and false,
         * the layout root gets layout params from parent but is not added.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchResultsFragmentBinding =
            bind(inflater.inflate(R.layout.search_results_fragment, parent, attachToParent))

        fun bind(view: View): SearchResultsFragmentBinding = SearchResultsFragmentBinding(
            view,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.resultsSwipeRefresh),
            view.findViewById(R.id.resultsRecyclerView),
        )
    }
}
