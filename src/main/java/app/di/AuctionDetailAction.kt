/*
 * Wraps the parameters for opening an auction detail screen as a navigation step issued through
 * the global action id. Each read of arguments builds a new bundle that stores the parameters
 * under the key "parameters". Equality and hash follow the parameters alone.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter

class AuctionDetailAction(
    val parameters: AuctionDetailParameter
) : NavDirections {

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is preferred over Serializable. If the parameter type is neither, reading
        // arguments throws UnsupportedOperationException rather than returning an empty bundle.
        if (Parcelable::class.java.isAssignableFrom(AuctionDetailParameter::class.java)) {
            result.putParcelable("parameters", this.parameters as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuctionDetailParameter::class.java)) {
            result.putSerializable("parameters", this.parameters as Serializable)
        } else {
            throw UnsupportedOperationException(AuctionDetailParameter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    override val actionId: Int get() {
        return R.id.action_global_auction_detail
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuctionDetailAction) return false

        if (this.parameters != other.parameters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.parameters.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalAuctionDetail(parameters=${this.parameters})"
    }
}
