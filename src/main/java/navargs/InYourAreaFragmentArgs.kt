package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation

/**
 * The in-your-area screen's navigation arguments: a location to list the lots around ("location")
 * and a category to filter them on ("category"); both may be missing.
 */
data class InYourAreaFragmentArgs(
    val location: CategoryLocation?,
    val category: Category?,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): InYourAreaFragmentArgs {
            bundle.classLoader = InYourAreaFragmentArgs::class.java.classLoader
            return InYourAreaFragmentArgs(bundle.getParcelable("location"), bundle.getParcelable("category"))
        }
    }
}
