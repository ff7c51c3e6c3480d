/*
 * Rebuilds the order details arguments from a bundle and exposes the order id. Equality and hash
 * follow that id.
 */
package app.navigation.orders

import android.os.Bundle
import androidx.navigation.NavArgs

class OrderDetailsArgs(
    val orderId: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetailsArgs) return false

        if (this.orderId != other.orderId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.orderId.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderDetailsFragmentArgs(orderId=${this.orderId})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsArgs {
            // Sets the loader the bundle uses when it unparcels values, and must come before the
            // first read.
            bundle.setClassLoader(OrderDetailsArgs::class.java.classLoader)
            // A missing key and a key holding null both fail with IllegalArgumentException, each
            // with its own message, so a returned instance always has a non-null id.
            if (bundle.containsKey("orderId")) {
                val orderId: String? = bundle.getString("orderId")
                if (orderId != null) {
                    return OrderDetailsArgs(orderId)
                } else {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
