package mapview

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation

/**
 * The auctions map's navigation arguments, as ActionToAuctionsMap writes them: the category to
 * filter on ("selectedCategory") and a location to show instead of the user's ("location"); both
 * may be null.
 */
data class AuctionsMapArgs(
    val category: Category?,
    val location: CategoryLocation?,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AuctionsMapArgs {
            bundle.classLoader = AuctionsMapArgs::class.java.classLoader
            return AuctionsMapArgs(
                bundle.getParcelable("selectedCategory"),
                bundle.getParcelable("location"),
            )
        }
    }
}
