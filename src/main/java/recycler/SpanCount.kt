package recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter

/**
 * Lays the list out as a grid of [spanCount] columns. With a Groupie adapter each row takes the
 * columns its item asks for; other adapters get one column per row.
 */
fun RecyclerView.setSpanCount(spanCount: Int) {
    val grid = layoutManager as? GridLayoutManager ?: GridLayoutManager(context, spanCount)
    grid.spanCount = spanCount
    (adapter as? GroupieAdapter)?.let { groupieAdapter ->
        groupieAdapter.spanCount = spanCount
        grid.spanSizeLookup = groupieAdapter.spanSizeLookup
    }
    layoutManager = grid
}
