package nl.brasario.auctionplatform.features.home.presentation.items

import com.xwray.groupie.Item
import android.view.View
import app.auction2.Auction
import auction.ui.AuctionComponentViewData
import app.ui.binding2.SmallAuctionBinding
import nl.brasario.auctionplatform.uibinding.ImageResource
import itemmodel.BaseItemModel
import uitext.LabelValue
import uitext.UiText

class SmallAuctionItem(
    val auction: Auction,
    val onAuctionClicked: (Auction, View) -> Unit,
    val onSetFavorite: (Auction, Boolean) -> Unit
) : BaseItemModel<SmallAuctionBinding>() {

    private val favoriteState: UiText? = null

    override fun getLayout(): Int = 2131624331

    /**
     * Any difference in the auction value counts as changed content and causes a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is SmallAuctionItem &&
                other.auction == auction &&
                other.favoriteState == favoriteState
    }

    /**
     * All three keys must match for the same item. A change in any one of them, such as the path,
     * is treated as a removal plus an insertion.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is SmallAuctionItem &&
                other.auction.productId == auction.productId &&
                other.auction.path == auction.path &&
                other.auction.id == auction.id
    }

    override fun bind(viewBinding: SmallAuctionBinding, position: Int) {
        with(viewBinding) {
            with(auction) {
                // Only the first image is used, and it is null when there are none. The price gets
                // a euro prefix, so 12 becomes "€12", and a lot without bids yet shows "€0".
                auctionView.setData(
                    AuctionComponentViewData(
                        id,
                        images.firstOrNull()?.run(ImageResource::Cdn),
                        promoLabel?.run(ImageResource::Svg),
                        LabelValue(title),
                        LabelValue("€${price ?: 0}"),
                        expireTime,
                        favoriteState,
                        isFavorite
                    )
                )
            }
            // The auction view, not the clicked card, is handed to the callback.
            root.setOnClickListener { onAuctionClicked(auction, auctionView) }
            // Passes on the new favorite state that the view reports.
            auctionView.setOnFavoriteChangedListener { onSetFavorite(auction, it) }
        }
    }

    override fun initializeViewBinding(view: View): SmallAuctionBinding =
        SmallAuctionBinding.bind(view)
}
