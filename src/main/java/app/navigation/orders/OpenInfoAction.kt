/*
 * Navigates to an info screen for one order line. Each read builds a new bundle holding the line's
 * id as a string under the key "orderLineId". Equality and the hash depend only on that id.
 */
package app.navigation.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

class OpenInfoAction(
    val orderLineId: String
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("orderLineId", this.orderLineId)
            return result
        }

    override val actionId: Int
        get() = R.id.action_openInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenInfoAction) return false

        if (this.orderLineId != other.orderLineId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.orderLineId.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenInfo(orderLineId=${this.orderLineId})"
    }
}
