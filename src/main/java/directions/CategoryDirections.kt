/*
 * Navigation target for a category screen; each read of arguments builds a fresh bundle from the
 * two fields.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.R

/**
 * Opens a category's auctions, optionally in a given sorting mode (CategoryFragmentArgs).
 */
data class CategoryDirections(val category: Category, val sortingMode: String? = null) : NavDirections {
    override val actionId: Int = R.id.categoryFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("category", category)
            // A null mode is still stored, so the key is present with a null value.
            putString("sortingMode", sortingMode)
        }
}
