/*
 * Shows one auction lot as a Groupie list item on the home screen, optionally with a
 * distance-and-city line from its LocationAuction. The adapter calls initializeViewBinding and
 * then bind, which fills the auction component and wires click and favourite callbacks back to the
 * owner. isSameAs and hasSameContentAs decide reuse and rebinding when the list is diffed, and
 * getSpanSize lets compact items fill a whole grid row.
 */
package nl.brasario.auctionplatform.features.home.presentation.items

import android.view.View
import app.auction2.Auction
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import app.ui.binding2.HomeAuctionItemBinding
import com.xwray.groupie.Item
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.inyourarea.model.LocationAuction
import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.LabelValue
import auction.ui.AuctionComponentViewData

class AuctionItem(
    val locationAuction: LocationAuction,
    val onAuctionClicked: (Auction, View) -> Unit,
    val onSetFavorite: (Auction, Boolean) -> Unit,
    val compact: Boolean,
) :
    BaseItemModel<ViewBinding>() {

    /**
     * Wraps a plain Auction in a LocationAuction with no location data and makes the item
     * non-compact, so it takes one grid cell.
     */
    constructor(
        auction: Auction,
        onAuctionClicked: (Auction, View) -> Unit,
        onSetFavorite: (Auction, Boolean) -> Unit,
    ) : this(LocationAuction(auction), onAuctionClicked, onSetFavorite, false)

    override fun getLayout(): Int = R.layout.home_auction_item

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // With spanCount 2, a compact item returns 2 and fills the row; any other item returns 1.
        return if (compact) spanCount else 1
    }

    /**
     * Identity rests on == of the whole LocationAuction, not only on the auction id.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is AuctionItem && other.locationAuction == locationAuction

    /**
     * Only price, isDisabled, id and compact trigger a rebind. A change in title or favourite
     * alone is not treated as new content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        (other is AuctionItem &&
                other.locationAuction.auction.price == locationAuction.auction.price &&
                other.locationAuction.auction.isDisabled == locationAuction.auction.isDisabled &&
                other.locationAuction.auction.id == locationAuction.auction.id &&
                other.compact == compact)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        // The cast expects the HomeAuctionItemBinding made by initializeViewBinding; any other
        // binding throws ClassCastException.
        val biding = viewBinding as HomeAuctionItemBinding
        val auction = locationAuction.auction
        val resources = biding.root.context
        viewBinding.auctionComponent.setData(
            AuctionComponentViewData(
                auction.id,
                auction.images.firstOrNull()?.let { ImageResource.Cdn(it) },
                auction.promoLabel?.let { ImageResource.Svg(it) },
                LabelValue(auction.title),
                // A lot without bids yet shows €0.
                LabelValue("\u20AC${auction.price ?: 0}"),
                expireTime = auction.expireTime,
                tag = null,
                theme = auction.theme,
                favorite = auction.isFavorite,
                location = locationAuction.nearestLocation?.let {
                    // Distances above 1000 are divided by 1000.0 for kilometers_away, so 2500
                    // gives 2.5. Up to and including 1000 the value is truncated to an Int, so
                    // 999.7 gives 999.
                    val km = if (it.distance > 1000) {
                        resources.getString(R.string.kilometers_away, (it.distance / 1000.0))
                    } else {
                        resources.getString(R.string.meters_away, it.distance.toInt())
                    }

                    val moreLocations = locationAuction.totalLocations
                    // The count leaves out the nearest location: 3 in total gives more_locations
                    // with 2, while 1 gives an empty string.
                    val moreLocationsString = if (moreLocations > 1) {
                        resources.getString(R.string.more_locations, moreLocations - 1)
                    } else {
                        ""
                    }

                    // The city is shown when present, otherwise the place name.
                    LabelValue("${it.city ?: it.placeName} (${km}) $moreLocationsString")
                },
            )
        )

        // Listeners are set again on every bind, so a recycled view reports this item's auction.
        biding.root.setOnClickListener {
            onAuctionClicked(locationAuction.auction, biding.auctionComponent)
        }

        biding.auctionComponent.setOnFavoriteChangedListener {
            onSetFavorite(locationAuction.auction, it)
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return HomeAuctionItemBinding.bind(view)
    }
}
