package extensions

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter

/**
 * Lays the list out as a grid of [maxColumns] columns. Rows of a Groupie adapter, alone or inside
 * a ConcatAdapter, take the columns their item asks for; rows of other adapters take a whole line.
 */
fun RecyclerView.configureGrid(maxColumns: Int) {
    val grid = layoutManager as? GridLayoutManager ?: GridLayoutManager(context, maxColumns)
    grid.spanCount = maxColumns
    grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val list = adapter ?: return maxColumns
            return spanSizeOf(list, position, maxColumns)
        }
    }
    layoutManager = grid
}

private fun spanSizeOf(adapter: RecyclerView.Adapter<*>, position: Int, spanCount: Int): Int =
    when (adapter) {
        is GroupieAdapter -> adapter.getItem(position).getSpanSize(spanCount, position)
        is ConcatAdapter -> {
            val wrapped = adapter.getWrappedAdapterAndPosition(position)
            spanSizeOf(wrapped.first, wrapped.second, spanCount)
        }
        else -> spanCount
    }
