package orders

import com.brasario.models.auction.order.api.OrdersResponse

/**
 * The promotion banner above the orders list: its image [url], the page it opens ([actionUrl]),
 * and whether the backend has it switched on.
 */
data class OrdersBanner(
    val url: String,
    val actionUrl: String,
    val showBanner: Boolean,
) {
    companion object {
        fun from(extraForYou: OrdersResponse.ExtraForYou) = OrdersBanner(
            url = extraForYou.image,
            actionUrl = extraForYou.url,
            showBanner = extraForYou.enabled,
        )
    }
}
