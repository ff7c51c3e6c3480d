package databinding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of view_recycler.xml, whose root is the list itself. */
class RecyclerViewBinding private constructor(val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): RecyclerView = recyclerView

    companion object {
        fun bind(view: RecyclerView): RecyclerViewBinding = RecyclerViewBinding(view)
    }
}
