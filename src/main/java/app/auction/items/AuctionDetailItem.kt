/*
 * Renders one auction as a bid-panel list item: it looks up the panel's child views into nested
 * bindings, then fills them from the current auction result and the item's mutable state on every
 * bind. The result subtype picks which section shows: the header with timer, stats and bid input;
 * a closed-lot box; a winner box; or a laughing-second payment box. The owner sets the state
 * fields (error texts, payment flag, lot countdown, quantity, theme) before a rebind, and each
 * bind reads them. Click listeners forward to the handlers passed in. A payload bind can reset the
 * payment loading state before handing off to the base bind.
 */
package app.auction.items

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import app.ui.binding2.BidPanelBinding
import auctiondetailbinding.SignInButtonsBinding
import auctionheader.AuctionHeaderBinding
import bidding.BidStatus
import bidding.BidEventListener
import bidding.PlaceBidData
import buttontheme.ButtonTheming
import callbacks.Action
import callbacks.ActionInvoker
import closedlot.ClosedLotBinding
import com.brasario.components.ui.animatedtimer.TimerComponent
import com.brasario.components.ui.placebid.PlaceBidComponent
import com.brasario.models.auction.Price
import com.brasario.models.common.user.User
import com.brasario.models.common.user.UserProfileStatus
import verification.IncompleteProfileBoxBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import laughingsecond.LaughingSecondBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nextlot.LotState
import nextlot.LotStateCountdown
import nextlot.LotStateIdle
import app.flow.AuctionDetailBinder
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import pricing.PriceFormatter
import pricestat.PriceStatBinding
import statsbox.StatsBoxBinding
import uitext.UiText
import verification.VerificationBoxBinding
import viewext.setSafeClickListener
import ui.util.setUiText
import viewlookup.ViewFinder
import nl.brasario.auctionplatform.databinding.LayoutAuctionClosedBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale

/**
 * This is the bid panel list item for one auction. The handlers are the screen's events, in the
 * order: next lot, cancel reopen, pay order, log in, buy laughing second, complete profile, verify.
 */
class AuctionDetailItem(
    var auctionDetailResult: AuctionDetailResult,
    var user: User?,
    var signedIn: Boolean,
    private val placeBidEventHandler: BidEventListener,
    private val winHandler: Action,
    private val dataFormatter: Action,
    private val closeHandler: ActionInvoker,
    private val viewHandler: Action,
    private val detailHandler: ActionInvoker,
    private val closeAction: Action,
    private val bidHandler: Action,
    private val themeProvider: ThemeProvider,
) : BaseItemModel<BidPanelBinding>() {

    /**
     * Passed to the place-bid component on every bind; null is handed through as is.
     */
    var errorMessage: UiText? = null
    /**
     * Shown in the laughing-second box, whose error container is visible only while this is
     * non-null. It also gates the "error" payload handling in the three-argument bind.
     */
    var paymentError: UiText? = null
    /**
     * Drives the visibility of the header stats details group and counts toward hasSameContentAs.
     */
    var showPayment: Boolean = false
    /**
     * One-shot flag: the next bind clears the bid input once the component is attached, then sets
     * this back to false so the clear happens only once.
     */
    var pendingErrorReset: Boolean = false
    /**
     * A LotStateCountdown puts its secondsLeft into the next-lot button text and enables the
     * secondary button. Any other state uses the next-lot or no-next-lot text.
     */
    var lotState: LotState = LotStateIdle
    /**
     * Used both as the plural count and as the format argument of the quantity text in the payment
     * description.
     */
    var quantity: Int = 0
    /**
     * When null, no theme colors are applied anywhere in bind. It also counts toward
     * hasSameContentAs.
     */
    var themeName: String? = null

    companion object {
        // Shows the formatted price with a smaller currency symbol.
        fun showPrice(
            binding: PriceStatBinding,
            price: Price
        ) {
            // The context comes from the label view, so formatting follows that view's resources
            // and locale.
            val context = (binding.label as TextView).context
            val formattedPrice = PriceFormatter.format(price, context)
            // Currency.getInstance throws IllegalArgumentException for an unknown ISO code. The
            // symbol is the one for the default locale, which may not match the symbol
            // PriceFormatter wrote.
            val currency = Currency.getInstance(price.currencyCode).symbol
            // Only the first occurrence is found. -1 means the formatted text does not contain
            // this symbol, which falls back to plain text below.
            val currencyIndex = formattedPrice.indexOf(currency)
            val valueView = binding.value as TextView

            // Example: formatted "€ 1.250" with symbol "€" gives index 0, an empty prefix, the
            // span on "€" at 0 to 1 scaled to 0.72, and " 1.250" appended unscaled.
            if (currencyIndex != -1) {
                val spannableStringBuilder = SpannableStringBuilder()

                spannableStringBuilder.append(formattedPrice.substring(0, currencyIndex))
                // Start of the symbol inside the builder, which differs from currencyIndex only in
                // offset meaning; here both equal the prefix length.
                val startIndex = spannableStringBuilder.length
                spannableStringBuilder.append(
                    formattedPrice.substring(
                        currencyIndex,
                        currencyIndex + currency.length
                    )
                )
                // INCLUSIVE_EXCLUSIVE keeps the text appended right after the symbol outside the
                // span, so only the symbol shrinks.
                spannableStringBuilder.setSpan(
                    RelativeSizeSpan(0.72f), startIndex, spannableStringBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(formattedPrice.substring(currencyIndex + currency.length))
                // Converted to an immutable SpannedString so later builder edits cannot reach the
                // view.
                valueView.text =
                    SpannedString.valueOf(spannableStringBuilder)
            } else {
                // Without a matching symbol the whole price keeps the view's normal size.
                valueView.text = formattedPrice
            }
        }
    }

    /**
     * Layout resource inflated for this item; initializeViewBinding expects every ID it looks up
     * to exist in it.
     */
    override fun getLayout() = 2131624253

    /**
     * Identity is the auction detail id only, so a state change of the same auction updates the
     * existing row instead of replacing it.
     */
    override fun isSameAs(other: Item<*>) = other is AuctionDetailItem &&
            other.auctionDetailResult.auctionDetail.id == auctionDetailResult.auctionDetail.id

    /**
     * Only these four values count as content. Changes to user, errorMessage, paymentError,
     * lotState or quantity alone are not seen as a content difference here.
     */
    override fun hasSameContentAs(other: Item<*>) = other is AuctionDetailItem &&
            other.auctionDetailResult == auctionDetailResult &&
            other.signedIn == signedIn &&
            other.showPayment == showPayment &&
            other.themeName == themeName

    /**
     * The message uses the resource entry name of the ID, so a layout mismatch names the missing
     * view.
     */
    private fun missingView(parent: View, id: Int) =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    // Looks up every required child view; a missing one fails with its resource name.
    override fun initializeViewBinding(view: View): BidPanelBinding {
        // Laughing-second section. Lookups whose result is not stored only check that the view
        // exists, so an incomplete layout fails here at creation instead of during bind.
        val laughingSecondRoot = ViewFinder.findView<View>(view, 2131427639)
            ?: throw missingView(view, 2131427639)
        ViewFinder.findView<TextView>(laughingSecondRoot, 2131427645)
            ?: throw missingView(laughingSecondRoot, 2131427645)
        ViewFinder.findView<TextView>(laughingSecondRoot, 2131427646)
            ?: throw missingView(laughingSecondRoot, 2131427646)
        val paymentDescription = ViewFinder.findView<TextView>(laughingSecondRoot, 2131427647)
            ?: throw missingView(laughingSecondRoot, 2131427647)
        val paymentErrorText = ViewFinder.findView<TextView>(laughingSecondRoot, 2131427963)
            ?: throw missingView(laughingSecondRoot, 2131427963)
        val paymentErrorContainer = ViewFinder.findView<ConstraintLayout>(laughingSecondRoot, 2131427966)
            ?: throw missingView(laughingSecondRoot, 2131427966)
        ViewFinder.findView<ImageView>(laughingSecondRoot, 2131428246)
            ?: throw missingView(laughingSecondRoot, 2131428246)
        val dismissButton = ViewFinder.findView<Button>(laughingSecondRoot, 2131428482)
            ?: throw missingView(laughingSecondRoot, 2131428482)
        ViewFinder.findView<ConstraintLayout>(laughingSecondRoot, 2131428543)
            ?: throw missingView(laughingSecondRoot, 2131428543)
        val paymentButton = ViewFinder.findView<Button>(laughingSecondRoot, 2131428556)
            ?: throw missingView(laughingSecondRoot, 2131428556)
        ViewFinder.findView<Barrier>(laughingSecondRoot, 2131428557)
            ?: throw missingView(laughingSecondRoot, 2131428557)
        val paymentLoading = ViewFinder.findView<Group>(laughingSecondRoot, 2131428559)
            ?: throw missingView(laughingSecondRoot, 2131428559)
        val paymentBottom = ViewFinder.findView<Button>(laughingSecondRoot, 2131428560)
            ?: throw missingView(laughingSecondRoot, 2131428560)
        ViewFinder.findView<CircularProgressIndicator>(laughingSecondRoot, 2131428561)
            ?: throw missingView(laughingSecondRoot, 2131428561)
        // The binding keeps eight of the views found above; the presence-only ones are not part of
        // it.
        val laughingSecondBinding = LaughingSecondBinding(
            laughingSecondRoot as FrameLayout,
            paymentDescription,
            paymentErrorText,
            paymentErrorContainer,
            dismissButton,
            paymentButton,
            paymentLoading,
            paymentBottom,
        )

        // Closed-lot section. Its lookups are scoped to closedRoot, so IDs shared with other
        // sections resolve to this section's views.
        val closedRoot = ViewFinder.findView<View>(view, 2131427641)
            ?: throw missingView(view, 2131427641)
        val closedSubtitle = ViewFinder.findView<TextView>(closedRoot, 2131427648)
            ?: throw missingView(closedRoot, 2131427648)
        val closedTitle = ViewFinder.findView<TextView>(closedRoot, 2131427649)
            ?: throw missingView(closedRoot, 2131427649)
        val closedSpacer = ViewFinder.findView<Space>(closedRoot, 2131427650)
            ?: throw missingView(closedRoot, 2131427650)
        ViewFinder.findView<Barrier>(closedRoot, 2131427669)
            ?: throw missingView(closedRoot, 2131427669)
        val closedStatsView = ViewFinder.findView<View>(closedRoot, 2131427682)
            ?: throw missingView(closedRoot, 2131427682)
        // The same stats ID is looked up again under headerRoot further down. Scoping each lookup
        // to its own root gives two separate StatsBoxBinding instances.
        val closedStats = StatsBoxBinding.bind(closedStatsView)
        val secondaryButton = ViewFinder.findView<Button>(closedRoot, 2131427771)
            ?: throw missingView(closedRoot, 2131427771)
        val nextLotButton = ViewFinder.findView<Button>(closedRoot, 2131428608)
            ?: throw missingView(closedRoot, 2131428608)
        val closedLotBinding = ClosedLotBinding(
            closedRoot as FrameLayout,
            closedSubtitle,
            closedTitle,
            closedSpacer,
            closedStats,
            secondaryButton,
            nextLotButton
        )

        // Header section. The sign-in buttons are searched inside signInView rather than
        // headerRoot, and the three box bindings are built with their own bind functions.
        val headerRoot = ViewFinder.findView<View>(view, 2131427642)
            ?: throw missingView(view, 2131427642)
        val closingLabel = ViewFinder.findView<TextView>(headerRoot, 2131427633)
            ?: throw missingView(headerRoot, 2131427633)
        val statsView = ViewFinder.findView<View>(headerRoot, 2131427682)
            ?: throw missingView(headerRoot, 2131427682)
        val statsBox = StatsBoxBinding.bind(statsView)
        val signInView = ViewFinder.findView<View>(headerRoot, 2131428356)
            ?: throw missingView(headerRoot, 2131428356)
        val signInButton = ViewFinder.findView<Button>(signInView, 2131428354)
            ?: throw missingView(signInView, 2131428354)
        val registerButton = ViewFinder.findView<Button>(signInView, 2131428609)
            ?: throw missingView(signInView, 2131428609)
        val signInBinding = SignInButtonsBinding(
            signInView as ConstraintLayout,
            signInButton,
            registerButton,
        )
        val incompleteProfileView = ViewFinder.findView<View>(headerRoot, 2131428408)
            ?: throw missingView(headerRoot, 2131428408)
        val incompleteProfileBox = IncompleteProfileBoxBinding.bind(incompleteProfileView)
        val placeBidPanel = ViewFinder.findView<PlaceBidComponent>(headerRoot, 2131428572)
            ?: throw missingView(headerRoot, 2131428572)
        val timerComponent = ViewFinder.findView<TimerComponent>(headerRoot, 2131428819)
            ?: throw missingView(headerRoot, 2131428819)
        val closeDate = ViewFinder.findView<TextView>(headerRoot, 2131428857)
            ?: throw missingView(headerRoot, 2131428857)
        val verificationView = ViewFinder.findView<View>(headerRoot, 2131428997)
            ?: throw missingView(headerRoot, 2131428997)
        val verificationBox = VerificationBoxBinding.bind(verificationView)
        val headerBinding = AuctionHeaderBinding(
            headerRoot as ConstraintLayout,
            closingLabel,
            statsBox,
            signInBinding,
            incompleteProfileBox,
            placeBidPanel,
            timerComponent,
            closeDate,
            verificationBox
        )

        // Top-level views directly under the item root. Two of them are only checked for presence.
        val contentGroup = ViewFinder.findView<Group>(view, 2131427643)
            ?: throw missingView(view, 2131427643)
        val winnerView = ViewFinder.findView<View>(view, 2131427651)
            ?: throw missingView(view, 2131427651)
        val winnerBinding = LayoutAuctionClosedBinding.bind(winnerView)
        ViewFinder.findView<View>(view, 2131427680)
            ?: throw missingView(view, 2131427680)
        ViewFinder.findView<View>(view, 2131428835)
            ?: throw missingView(view, 2131428835)
        // The item root must be a ConstraintLayout, and each section root must be the type cast
        // above; otherwise the casts throw ClassCastException.
        return BidPanelBinding(
            view as ConstraintLayout,
            laughingSecondBinding,
            closedLotBinding,
            headerBinding,
            contentGroup,
            winnerBinding
        )
    }

    override fun bind(viewBinding: BidPanelBinding, position: Int) {
        // Copied to a local val so the `is` checks below smart-cast it; the var property itself
        // could not be smart-cast.
        val result = auctionDetailResult
        val header = viewBinding.header

        (header.timer as TimerComponent).apply {
            // With no user both flags are false. overbid is set only when the user has bid but is
            // not the highest bidder.
            val isHighestBidder = user?.let { BidStatus.isHighestBidder(result.auctionDetail, it) } ?: false
            val hasPlacedBid = user?.let { BidStatus.hasPlacedBid(result.auctionDetail, it) } ?: false
            highestBid = isHighestBidder
            overbid = hasPlacedBid && !isHighestBidder

            // On Closed the timer is INVISIBLE rather than GONE, so it still takes its layout
            // space.
            setData(result.auctionDetail.closingDate)
            result.auctionDetail.timerTheme?.let { setTheme(it) }
            visibility = if (result is AuctionDetailResult.Closed) View.INVISIBLE
            else View.VISIBLE
        }

        val statsBox = header.statsBox as StatsBoxBinding
        val bidPriceBinding = statsBox.bidStat as PriceStatBinding
        val minPriceBinding = statsBox.minimumPriceStat as PriceStatBinding
        val bidCountBinding = statsBox.bidCountStat as PriceStatBinding

        (bidPriceBinding.label as TextView).setText(2132082835)
        // A null bid amount is shown as a price of 0 instead of hiding the stat.
        showPrice(bidPriceBinding, Price((result.auctionDetail.bidAmount ?: 0).toDouble()))

        val minPrice = result.auctionDetail.minimumPrice
        val minPriceRoot = minPriceBinding.root as ConstraintLayout
        // The minimum-price stat is removed entirely when there is none or it equals Price.ZERO.
        // Otherwise its label, divider and price are set.
        if (minPrice == null || minPrice == Price.ZERO) {
            minPriceRoot.visibility = View.GONE
        } else {
            (minPriceBinding.label as TextView).setText(2132082894)
            minPriceRoot.visibility = View.VISIBLE
            (minPriceBinding.divider as View).visibility = View.VISIBLE
            showPrice(minPriceBinding, minPrice)
        }

        (bidCountBinding.label as TextView).setText(2132082838)
        (bidCountBinding.value as TextView).text =
            result.auctionDetail.bids.distinctBy { bid -> bid.bidder.id }.size.toString()

        val headerRoot = header.root as ConstraintLayout
        val context = headerRoot.context
        val closingTime = result.auctionDetail.closingDate
        val currentTime = Calendar.getInstance().time

        // Compares epoch milliseconds. A close more than 86,400,000 ms (24 hours) away shows day,
        // month and time; a close 23 hours away shows only HH:mm. Both use the default locale.
        val timeFormat =
            if (closingTime.time > currentTime.time + 86400000) SimpleDateFormat("dd MMMM, HH:mm", Locale.getDefault())
            else SimpleDateFormat("HH:mm", Locale.getDefault())

        (header.closeDate as TextView).text =
            context.getText(2132082898).toString() + " " + timeFormat.format(
                closingTime
            )

        (statsBox.detailsGroup as Group).isVisible = showPayment

        val placeBidBinding = header.placeBid as PlaceBidComponent
        // Bidding counts as enabled only for Open and ConnectionChanged results. Closing, Closed
        // and LaughingSecond disable it.
        val enabled = result is AuctionDetailResult.Open || result is AuctionDetailResult.ConnectionChanged

        val bidEventData = PlaceBidData(
            result.auctionDetail.nextBidAmount(),
            result.auctionDetail.minimumPrice,
            result.auctionDetail.minimumBid,
            result.auctionDetail.maximumBid,
            result.auctionDetail.bidStep,
            result.auctionDetail.category?.let {
                listOf(it.id) + it.subcategories.map { category -> category.id }
            } ?: emptyList(),
            result.auctionDetail.bidSuggestions,
            signedIn,
            themeName
        )

        placeBidBinding.setData(bidEventData)
        placeBidBinding.setErrorMessage(errorMessage)
        placeBidBinding.eventListener = placeBidEventHandler
        // Input also needs a signed-in user, even when the result is enabled.
        placeBidBinding.isEnabled = enabled && user != null

        // Shown only to users with a complete profile. INVISIBLE keeps its space, so the profile
        // and verification boxes do not shift the layout.
        val visibility = if (enabled && user?.profileStatus() == UserProfileStatus.COMPLETE_PROFILE) View.VISIBLE else View.INVISIBLE
        placeBidBinding.visibility = visibility

        // doOnAttach runs at once if the view is already attached, otherwise on attach. The flag
        // is cleared right away, so later binds do not repeat the clear.
        if (pendingErrorReset) {
            placeBidBinding.doOnAttach {
                placeBidBinding.binding.bidInput.text = null
            }
            pendingErrorReset = false
        }

        // The sign-in box shows only without a user, and not while the auction is Closing.
        val closing = result is AuctionDetailResult.Closing
        val signInBox = header.signInBox as SignInButtonsBinding
        signInBox.root.isVisible = user == null && !closing

        // The sign-in and register buttons both invoke viewHandler.
        signInBox.signInButton.setOnClickListener {
            viewHandler.invoke()
        }

        signInBox.registerButton.setOnClickListener {
            viewHandler.invoke()
        }

        // Theme colors are applied only when a theme name is set, using the same button colors for
        // the filled and outlined styles.
        themeName?.let { name ->
            ButtonTheming.applyFilled(
                signInBox.signInButton,
                themeProvider.getButtonColors(name)
            )
            ButtonTheming.applyOutlined(
                signInBox.registerButton,
                themeProvider.getButtonColors(name)
            )
        }

        val closingLabel = header.closingLabel as TextView
        // The closing label appears only for Closing results, tinted with the theme's DYNAMIC500
        // color when a theme is set.
        closingLabel.isVisible = result is AuctionDetailResult.Closing
        themeName?.let { name ->
            closingLabel.setTextColor(themeProvider.getColor(name, DynamicColor.DYNAMIC500))
        }

        // On Closed the main content group is INVISIBLE, leaving room for the closed box or winner
        // box.
        viewBinding.contentGroup.visibility = if (result is AuctionDetailResult.Closed) View.INVISIBLE else View.VISIBLE

        val closedBox = viewBinding.closedBox

        // True only for a Closed result that the user did not win; this alone decides whether the
        // closed-lot box shows.
        val isClosedPendingCheckout =
            result is AuctionDetailResult.Closed && !result.didWinAuction

        val closedRoot = closedBox.root as FrameLayout
        closedRoot.isVisible = isClosedPendingCheckout

        // Listeners are set on every bind, even when the closed box is hidden.
        val secondaryButton = closedBox.secondaryButton as Button
        secondaryButton.setOnClickListener {
            dataFormatter.invoke()
        }

        val nextLotButton = closedBox.nextLotButton as Button
        nextLotButton.setOnClickListener {
            winHandler.invoke()
        }

        val closedSubtitle = closedBox.subtitle as TextView
        val closedTitle = closedBox.title as TextView
        themeName?.let { name ->
            closedTitle.setTextColor(themeProvider.getColor(name, DynamicColor.DYNAMIC500))
            closedSubtitle.setTextColor(themeProvider.getColor(name, DynamicColor.DYNAMIC500))
            ButtonTheming.applyFilled(
                nextLotButton,
                themeProvider.getButtonColors(name)
            )
            secondaryButton.setTextColor(themeProvider.getColor(name, DynamicColor.DYNAMIC500))
        }

        // The repeated `is` check lets the compiler smart-cast result to Closed for customer,
        // laughingSecond and hasNextLot below.
        if (isClosedPendingCheckout && result is AuctionDetailResult.Closed) {
            val closedContext = closedRoot.context
            // Defaults for this branch: subtitle hidden, stats shown, spacer hidden. Only the
            // no-customer laughing-second case flips all three.
            closedSubtitle.isVisible = false
            val closedStats = (closedBox.stats as StatsBoxBinding).root as ConstraintLayout
            closedStats.isVisible = true
            val closedSpacer = closedBox.spacer as Space
            closedSpacer.isVisible = false

            val customer = result.customer
            // Three title cases: no customer with laughingSecond uses one text and swaps the stats
            // for subtitle and spacer; no customer otherwise uses another text; a customer gets
            // the two-line title built below.
            if (customer == null) {
                if (result.laughingSecond) {
                    closedTitle.setText(2132082862)
                    closedSubtitle.isVisible = true
                    closedStats.isVisible = false
                    closedSpacer.isVisible = true
                } else {
                    closedTitle.setText(2132082880)
                }
            } else {
                val formattedCustomerName = customer.formattedName()
                val awaitResultsString = closedContext.getString(2132082903)
                val spannableStringBuilder = SpannableStringBuilder()
                // Two lines: the await text scaled to 1.1x, a newline, then the customer name at
                // 0.9x. Each span covers only the text appended with it.
                spannableStringBuilder.append(
                    awaitResultsString,
                    RelativeSizeSpan(1.1f),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append("\n")
                spannableStringBuilder.append(
                    formattedCustomerName,
                    RelativeSizeSpan(0.9f),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                closedTitle.text = SpannedString.valueOf(spannableStringBuilder)
            }

            // Copied to a local val so the smart cast to LotStateCountdown holds for secondsLeft.
            val state = lotState
            val isCountingDown = state is LotStateCountdown

            // Countdown text takes priority; otherwise the text depends on whether another lot
            // follows.
            nextLotButton.text = if (isCountingDown) {
                closedContext.getString(2132082877, state.secondsLeft)
            } else {
                if (!result.hasNextLot) {
                    closedContext.getString(2132082879)
                } else {
                    closedContext.getString(2132082878)
                }
            }

            secondaryButton.apply {
                // The secondary button can be tapped only while a countdown is running.
                isEnabled = isCountingDown
            }
        }

        val winnerBox = viewBinding.winnerBox
        // The winner box shows only for a Closed result the user won. Its content comes from
        // AuctionDetailBinder with winHandler and closeHandler.
        val isWinnerOfClosedAuction =
            result is AuctionDetailResult.Closed && result.didWinAuction
        (winnerBox.root as FrameLayout).isVisible = isWinnerOfClosedAuction

        if (isWinnerOfClosedAuction) {
            AuctionDetailBinder.bindClosedAuction(
                winnerBox,
                result as AuctionDetailResult.Closed,
                winHandler,
                closeHandler
            )
        }

        val paymentBinding = viewBinding.laughingSecondBox
        val paymentRoot = paymentBinding.root as FrameLayout

        // The payment box shows only for LaughingSecond results; every other result hides it.
        if (result is AuctionDetailResult.LaughingSecond) {
            val paymentContext = paymentRoot.context
            // Formatted once and reused in the payment button, the bottom button and the
            // description.
            val price = PriceFormatter.format(
                Price(result.price),
                paymentContext
            )

            paymentRoot.isVisible = true
            val paymentButton = paymentBinding.payment as Button
            // Passes the lot id of the bound result to detailHandler.
            paymentButton.setOnClickListener {
                detailHandler.invoke(result.auctionDetail.lotId)
            }

            (paymentBinding.errorText as TextView).setUiText(paymentError)
            (paymentBinding.errorContainer as ConstraintLayout).isVisible = paymentError != null

            // The bottom button copies the payment button's text, so both always show the same
            // label.
            paymentButton.text = paymentContext.getString(
                2132082867,
                price
            )
            (paymentBinding.paymentBottom as Button).text = paymentButton.text

            (paymentBinding.description as TextView).text = paymentContext.getString(
                2132082864,
                paymentContext.resources.getQuantityString(
                    2131951616,
                    quantity,
                    quantity
                ),
                price
            )

            (paymentBinding.dismissButton as Button).setOnClickListener {
                // Calls closeAuction on the result captured at this bind, not on whatever result
                // the item holds when tapped.
                result.closeAuction()
            }
        } else {
            paymentRoot.isVisible = false
        }

        // Shown only for an Open result and an incomplete profile. ConnectionChanged, although it
        // enables bidding, does not show this box.
        val incompleteProfileBox = header.incompleteProfileBox as IncompleteProfileBoxBinding
        (incompleteProfileBox.root as ConstraintLayout).isVisible =
            user?.profileStatus() == UserProfileStatus.INCOMPLETE_PROFILE && result is AuctionDetailResult.Open

        val completeProfileButton = incompleteProfileBox.completeProfileButton as Button
        // This button uses setSafeClickListener, while the other buttons in bind use plain click
        // listeners.
        completeProfileButton.setSafeClickListener {
            closeAction.invoke()
        }

        themeName?.let { name ->
            ButtonTheming.applyFilled(
                completeProfileButton,
                themeProvider.getButtonColors(name)
            )
        }

        // Shown only for an Open result with an unverified user. The place-bid component stays
        // INVISIBLE for this user, since it needs a complete profile.
        val verificationBox = header.unverifiedBox as VerificationBoxBinding
        (verificationBox.root as ConstraintLayout).isVisible =
            user?.profileStatus() == UserProfileStatus.UNVERIFIED && result is AuctionDetailResult.Open

        (verificationBox.verifyButton as Button).setOnClickListener {
            bidHandler.invoke()
        }
    }

    /**
     * For an "error" payload with a payment error set, it hides the loading group and restores the
     * payment button before calling the base bind. Without a payment error the payload changes
     * nothing here.
     */
    override fun bind(viewBinding: BidPanelBinding, position: Int, payloads: List<Any>) {
        if (payloads.contains("error") && paymentError != null) {
            val laughingSecondBox = viewBinding.laughingSecondBox
            (laughingSecondBox.paymentLoading as Group).isVisible = false
            (laughingSecondBox.payment as Button).isVisible = true
        }
        super.bind(viewBinding, position, payloads)
    }
}
