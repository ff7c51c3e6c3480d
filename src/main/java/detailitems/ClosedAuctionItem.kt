package detailitems

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.auction2.AuctionDetail
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider

/**
 * The single row of a closed auction: its title, that it has closed, and a button to the auctions
 * of its category. The button is there only when the auction has a category.
 */
class ClosedAuctionItem(
    val auctionDetail: AuctionDetail,
    private val onCategoryClick: () -> Unit,
    val themeProvider: ThemeProvider,
    val themeKey: String?,
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.item_closed_auction

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ClosedAuctionItem && other.auctionDetail == auctionDetail

    override fun isSameAs(other: Item<*>): Boolean = other is ClosedAuctionItem

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val root = viewBinding.root
        root.findViewById<TextView>(R.id.closed_auction_title).text = auctionDetail.title
        root.findViewById<Button>(R.id.closed_auction_category).run {
            val category = auctionDetail.category
            visibility = if (category != null) View.VISIBLE else View.GONE
            text = category?.title
            setOnClickListener { onCategoryClick() }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }
}
