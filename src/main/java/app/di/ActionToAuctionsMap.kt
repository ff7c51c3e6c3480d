/*
 * Describes a navigation action to the auctions map that carries an optional category and
 * location. The navigation framework reads actionId to find the destination and arguments to build
 * the bundle handed to it.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import java.io.Serializable

data class ActionToAuctionsMap(
    val selectedCategory: Category?,
    val location: CategoryLocation?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_maps
    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // The type check runs each time the bundle is built. A null category is still stored
            // under its key. If Category is neither Parcelable nor Serializable, the key is left
            // out without any error.
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                result.putParcelable("selectedCategory", this.selectedCategory as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                result.putSerializable("selectedCategory", this.selectedCategory as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(CategoryLocation::class.java)) {
                result.putParcelable("location", this.location as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CategoryLocation::class.java)) {
                result.putSerializable("location", this.location as Serializable?)
            }
            return result
        }
}
