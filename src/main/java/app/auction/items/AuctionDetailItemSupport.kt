package app.auction.items

import android.widget.EditText
import androidx.constraintlayout.widget.Group
import app.auction2.AuctionDetail
import app.auction2.Bid2
import app.ui.binding.SearchBarBinding
import app.ui.binding2.BidPanelBinding
import auctionheader.AuctionHeaderBinding
import closedlot.ClosedLotBinding
import com.brasario.models.auction.Price
import com.brasario.models.auction.category.Category
import com.brasario.models.common.user.User
import com.brasario.models.common.user.UserProfileStatus
import customer.LocalizedText
import laughingsecond.LaughingSecondBinding
import nl.brasario.auctionplatform.databinding.LayoutAuctionClosedBinding
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import java.util.Date

/*
 * The names the bid panel (AuctionDetailItem) reads from the auction, its bids, the user and the
 * theme provider, on top of the models' own fields.
 */

/** The highest bid on the lot, or null while nobody has bid. */
internal val AuctionDetail.bidAmount: Int?
    get() = highestBidAmount

/** The lot's retail value: the stats show it and a bid may not go above it. */
internal val AuctionDetail.minimumPrice: Price?
    get() = retailPrice

/** When bidding on the lot ends. */
internal val AuctionDetail.closingDate: Date
    get() = expireTime

/** The lot's bid history, newest first as the backend sends it. */
internal val AuctionDetail.bids: List<Bid2>
    get() = bidHistory

/** The least a new bid must add to the current one (null when the lot sets no minimum). */
internal val AuctionDetail.minimumBid: Int?
    get() = minOnBid

/** The most a new bid may add to the current one (null when the lot sets no maximum). */
internal val AuctionDetail.maximumBid: Int?
    get() = maxOnBid

/** The amount a quick bid adds: the lot's minimum increase, 1 when it sets none. */
internal val AuctionDetail.bidStep: Int
    get() = minOnBid ?: 1

/** The amounts offered as one-tap bid buttons, as the lot lists them. */
internal val AuctionDetail.bidSuggestions: List<Int?>?
    get() = fastBids

/** The theme whose colours the countdown takes, if the lot has one. */
internal val AuctionDetail.timerTheme: String?
    get() = themeName

/** The current price the next bid is measured from: the highest bid, 0 without bids. */
internal fun AuctionDetail.nextBidAmount(): Int = highestBidAmount ?: maxBidAmount()

internal val Category.subcategories: List<Category>
    get() = subMenuItems

/** The customer who placed the bid. */
internal val Bid2.bidder: LocalizedText
    get() = customer

internal val LocalizedText.id: String
    get() = customerId

/** The customer's name as shown on the closed lot: the parts that are there, space separated. */
internal fun LocalizedText.formattedName(): String =
    listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

internal fun User.profileStatus(): UserProfileStatus = computeProfileStatus()

/** The ISO 4217 code of the price's currency. */
internal val Price.currencyCode: String
    get() = currency

/** A colour of the named theme, resolved for the current day or night mode. */
internal fun ThemeProvider.getColor(themeName: String, color: DynamicColor): Int =
    getColorInt(themeName, color)

/** The colours a themed button takes, looked up per shade when the button is styled. */
internal fun ThemeProvider.getButtonColors(themeName: String): (DynamicColor) -> Int =
    getColorIntExt(themeName)

/*
 * The parts of the bid panel's binding by what they show (the binding's fields keep their own
 * names).
 */

/** The header with the countdown, stats, place-bid component and sign-in and profile boxes. */
internal val BidPanelBinding.header: AuctionHeaderBinding
    get() = bidHeader

/** The group hidden once the lot is closed, so the closed or winner box takes its place. */
internal val BidPanelBinding.contentGroup: Group
    get() = bidIndicator

/** The box shown on a closed lot the user did not win. */
internal val BidPanelBinding.closedBox: ClosedLotBinding
    get() = bidAction

/** The box shown on a closed lot the user won, with the payment of the order. */
internal val BidPanelBinding.winnerBox: LayoutAuctionClosedBinding
    get() = bidList

/** The box that offers the lot to the runner-up. */
internal val BidPanelBinding.laughingSecondBox: LaughingSecondBinding
    get() = bidGroup

/** The place-bid component's amount field. */
internal val SearchBarBinding.bidInput: EditText
    get() = searchEditText
