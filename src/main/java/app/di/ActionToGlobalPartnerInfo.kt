/*
 * Builds the global partner-info navigation action from a creditor number alone. The partnerData
 * key is always written as null, so the only real value the destination receives is the creditor
 * number.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brasario.models.auction.partnerinfo.PartnerInfo
import nl.brasario.auctionplatform.R
import java.io.Serializable

data class ActionToGlobalPartnerInfo(
    val creditorNumber: String?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_partnerInfo_global
    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // The partner data argument is always passed empty.
            if (Parcelable::class.java.isAssignableFrom(PartnerInfo::class.java)) {
                result.putParcelable("partnerData", null as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PartnerInfo::class.java)) {
                result.putSerializable("partnerData", null as Serializable?)
            } else {
                throw UnsupportedOperationException(PartnerInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("creditorNumber", this.creditorNumber)
            return result
        }
    /**
     * The printed form still lists partnerData, always as null, next to the creditor number.
     */
    override fun toString(): String {
        return "GlobalPartnerInfo(partnerData=${null as PartnerInfo?}, creditorNumber=$creditorNumber)"
    }
}
