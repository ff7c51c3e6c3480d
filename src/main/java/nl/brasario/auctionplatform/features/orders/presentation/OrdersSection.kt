package nl.brasario.auctionplatform.features.orders.presentation

import app.auction.items.MultiTypeItem
import app.product.ActionItem
import app.listitems.ImageGalleryState
import app.ui.OrderItem
import app.ui.items.IllustrationItem
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.groupie.HammerPagingSection
import adapter.createLoadingItem
import uitext.FormattedResource

class OrdersSection(
    onAllAuctionsClicked: () -> Unit,
    onErrorRetry: () -> Unit,
    val orderClickHandler: (String) -> Unit,
    val onPaymentClick: (String) -> Unit,
    val onCancelClick: (String) -> Unit,
    val onDetailsClick: (String) -> Unit,
    val onRetryClick: (String) -> Unit,
    val onPageChanged: (String) -> Unit
) : ImageGalleryState(
    actionItem =
        ActionItem(onErrorRetry, 3)
) {
    val isLoading = createLoadingItem(isLoading = true)

    /**
     * Each paged order becomes an OrderItem wired to the click callbacks. Load errors go to this
     * section's error, and an empty result adds an illustration item whose action opens all
     * auctions.
     */
    val pagingSection = HammerPagingSection(
        createItem = { data ->
            OrderItem(
                data,
                onClick = orderClickHandler,
                onPaymentClick = onPaymentClick,
                onCancelClick = onCancelClick,
                onDetailsClick = onDetailsClick,
                onRetryClick = onPageChanged
            )
        },
        onError = this@OrdersSection::error,
        onEmpty = {
            addItem(
                IllustrationItem(
                    title = FormattedResource(R.string.action_cb),
                    onAuctionsClick =
                    onAllAuctionsClicked
                )
            )
        }
    ).apply {
        setEmptyItem(MultiTypeItem(3))
        setHideWhenEmpty(true)
    }

    /** Holds the promotion banner above the orders; the fragment fills it from the orders state. */
    val bannerSection = Section()

    /** Runs with the banner's action link when the banner is clicked. */
    var bannerAction: (String) -> Unit = {}

    /** The paged orders; the fragment submits each page list to it. */
    val ordersAdapter get() = pagingSection

    /** Shows the retry bar below the orders. */
    fun error() = setFooter(item as Group)

    fun addItem(item: Group) = add(item)

    fun addGroup(group: Group) = add(group)

    /** Puts the banner above the loading row and the orders. */
    fun setUp() = setHeader(bannerSection)

    init {
        // Groups render in the order they are added, so the loading item stays above the paged
        // orders.
        addGroup(isLoading)
        addGroup(pagingSection)
    }
}
