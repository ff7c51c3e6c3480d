package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the orders screen: the order to open at once, when the screen is reached through a
 * link to one order; null when it is opened from the menu.
 */
data class OrdersFragmentArgs(
    val orderId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrdersFragmentArgs {
            bundle.setClassLoader(OrdersFragmentArgs::class.java.classLoader)
            return OrdersFragmentArgs(if (bundle.containsKey("orderId")) bundle.getString("orderId") else null)
        }
    }
}
