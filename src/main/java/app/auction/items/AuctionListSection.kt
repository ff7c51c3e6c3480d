package app.auction.items

import android.view.View
import androidx.annotation.DrawableRes
import app.auction2.Auction
import app.ui.binding2.AuctionListSectionBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.home.presentation.items.SmallAuctionItem
import ui.util.setUiText
import uitext.UiText

/**
 * A titled carousel of lots: the title above a sideways-scrolling row of small auction cards, on
 * the given background (none when null). The row keeps its own adapter, so a rebind only diffs the
 * cards.
 */
class AuctionListSection(
    val title: UiText,
    val auctions: List<Auction>,
    val onAuctionClicked: (Auction, View) -> Unit,
    val onSetFavorite: (Auction, Boolean) -> Unit,
    @DrawableRes val background: Int?,
) : BaseItemModel<AuctionListSectionBinding>() {

    private val cards = Section()

    private val adapter = GroupieAdapter().also { it.add(cards) }

    override fun getLayout(): Int = R.layout.auction_list_section

    /** The title names the carousel, so a carousel with the same title is the same row. */
    override fun isSameAs(other: Item<*>): Boolean = other is AuctionListSection && other.title == title

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is AuctionListSection && other.auctions == auctions && other.background == background

    override fun bind(viewBinding: AuctionListSectionBinding, position: Int) {
        viewBinding.title.setUiText(title)
        if (background != null) viewBinding.root.setBackgroundResource(background) else viewBinding.root.background = null
        viewBinding.auctionList.adapter = adapter
        cards.update(auctions.map { SmallAuctionItem(it, onAuctionClicked, onSetFavorite) })
    }

    override fun initializeViewBinding(view: View): AuctionListSectionBinding = AuctionListSectionBinding.bind(view)
}
