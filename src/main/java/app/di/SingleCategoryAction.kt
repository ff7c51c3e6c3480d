/*
 * Opens a single category screen with a category and an optional sorting mode. The category goes
 * into the bundle as Parcelable or Serializable, chosen by its declared class. The sorting mode
 * goes in as a string that may be null.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brasario.models.auction.category.Category
import java.io.Serializable
import nl.brasario.auctionplatform.R

class SingleCategoryAction(
    val category: Category,
    val sortingMode: String?
) : NavDirections {

    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
            result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
            result.putSerializable("category", this.category as Serializable)
        } else {
            throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // This line is reached only if the category was stored without throwing. A null mode is
        // kept as a null entry.
        result.putString("sortingMode", this.sortingMode)
        return result
    }

    override val actionId: Int get() {
        return R.id.action_global_single_category
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleCategoryAction) return false

        if (this.category != other.category) return false
        if (this.sortingMode != other.sortingMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.category.hashCode()
        // A null sorting mode contributes 0, so a category hashing to 7 with no mode gives 31 * 7
        // = 217.
        result = 31 * result + (this.sortingMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionGlobalSingleCategory(category=${this.category}, sortingMode=${this.sortingMode})"
    }
}
