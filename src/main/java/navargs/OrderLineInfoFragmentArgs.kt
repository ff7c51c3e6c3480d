package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the order line info screen: the id of the order line to show, under the key
 * "orderLineId" that OpenInfoAction puts it.
 */
data class OrderLineInfoFragmentArgs(
    val orderLineId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderLineInfoFragmentArgs {
            bundle.setClassLoader(OrderLineInfoFragmentArgs::class.java.classLoader)
            val orderLineId = requireNotNull(bundle.getString("orderLineId")) {
                "Required argument \"orderLineId\" is missing"
            }
            return OrderLineInfoFragmentArgs(orderLineId)
        }
    }
}
