package databinding

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R

/** View binding of header_item.xml: a title inside a row whose gravity places it. */
class HeaderItemBinding private constructor(
    private val rootView: LinearLayoutCompat,
    val headerView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        fun bind(view: LinearLayoutCompat): HeaderItemBinding =
            HeaderItemBinding(view, view.findViewById(R.id.headerView))
    }
}
