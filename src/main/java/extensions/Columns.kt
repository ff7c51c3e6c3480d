package extensions

import androidx.recyclerview.widget.RecyclerView

/** Lays the list out in [count] columns, each row taking the columns its item asks for. */
fun RecyclerView.columns(count: Int) = configureGrid(count)
