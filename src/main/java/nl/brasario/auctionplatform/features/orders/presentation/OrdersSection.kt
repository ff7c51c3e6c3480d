package nl.brasario.auctionplatform.features.orders.presentation

import Ce.MultiTypeItem
import Ig.ActionItem
import Lh.ImageGalleryState
import Og.OrderItem
import app.ui.items.IllustrationItem
import app.order.Order
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.groupie.HammerPagingSection
import p.createLoadingItem
import uitext.FormattedResource

class OrdersSection(
    onAllAuctionsClicked: () -> Unit,
    onErrorRetry: () -> Unit,
    val orderClickHandler: (Order) -> Unit,
    val onPaymentClick: (Order) -> Unit,
    val onCancelClick: (Order) -> Unit,
    val onDetailsClick: (Order) -> Unit,
    val onRetryClick: (Order) -> Unit,
    val onPageChanged: (Order) -> Unit
) : ImageGalleryState(
    tilesHeader =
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
                    action =
                    onAllAuctionsClicked
                )
            )
        }
    ).apply {
        setEmptyItem(MultiTypeItem(3))
        setHideWhenEmpty(true)
    }

    init {
        // Groups render in the order they are added, so the loading item stays above the paged
        // orders.
        addGroup(isLoading)
        addGroup(pagingSection)
    }
}
