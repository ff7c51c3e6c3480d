package listener

import androidx.recyclerview.widget.RecyclerView
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.search.presentation.SearchFragment

/**
 * Lifts the search screen's app bar while the suggestion list is scrolled away from its top, and
 * lays it flat again at the top. [kind] tells the scroll listeners of the app's screens apart.
 */
class ListScrollListener(private val fragment: SearchFragment, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.binding.appBar.elevation =
            if (recyclerView.canScrollVertically(-1)) recyclerView.resources.getDimension(R.dimen.dimen_8dp) else 0f
    }
}
