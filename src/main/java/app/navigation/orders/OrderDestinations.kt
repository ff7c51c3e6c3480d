package app.navigation.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * From the orders list to the details of the unpaid order [orderId].
 */
data class OrderDestination(val orderId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_orders_to_orderDetails

    override val arguments: Bundle
        get() = Bundle().apply { putString("orderId", orderId) }
}

/**
 * From the orders list to the details of the paid order [orderId].
 */
data class OrderPaidDestination(val orderId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_orders_to_paidOrderDetails

    override val arguments: Bundle
        get() = Bundle().apply { putString("orderId", orderId) }
}
