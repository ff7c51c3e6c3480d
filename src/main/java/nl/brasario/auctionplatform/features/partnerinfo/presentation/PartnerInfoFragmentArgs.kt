package nl.brasario.auctionplatform.features.partnerinfo.presentation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brasario.models.auction.partnerinfo.PartnerInfo

/**
 * The arguments of the partner info screen: the partner itself, or the creditor number to fetch
 * it by. Both are optional and default to null.
 */
data class PartnerInfoFragmentArgs(
  val partnerInfo: PartnerInfo? = null,
  val creditorNumber: String? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("partnerData", this.partnerInfo)
    result.putString("creditorNumber", this.creditorNumber)
    return result
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): PartnerInfoFragmentArgs {
      // Setting this lets PartnerInfo be unmarshalled with this app's class loader.
      bundle.classLoader = PartnerInfoFragmentArgs::class.java.classLoader
      @Suppress("DEPRECATION")
      val __partnerInfo : PartnerInfo? =
          if (bundle.containsKey("partnerData")) bundle.getParcelable("partnerData") else null
      val __creditorNumber : String? =
          if (bundle.containsKey("creditorNumber")) bundle.getString("creditorNumber") else null
      return PartnerInfoFragmentArgs(__partnerInfo, __creditorNumber)
    }
  }
}
