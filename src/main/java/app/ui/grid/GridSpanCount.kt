package app.ui.grid

import androidx.recyclerview.widget.RecyclerView
import extensions.columns

/** Lays the list out in [count] columns, each row taking the columns its item asks for. */
fun RecyclerView.setGridSpanCount(count: Int) = columns(count)
