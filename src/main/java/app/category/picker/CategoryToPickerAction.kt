/*
 * Navigation action from a single category to the category picker, carrying the chosen category.
 * Its arguments property builds a new Bundle on every read.
 */
package app.category.picker

import android.os.Bundle
import android.os.Parcelable
import com.brasario.models.auction.category.Category
import java.io.Serializable
import nl.brasario.auctionplatform.R
import androidx.navigation.NavDirections

public data class CategoryToPickerAction(
  public val category: Category,
) : NavDirections {
  override public val actionId: Int = R.id.action_single_category_to_category_picker

  @Suppress("CAST_NEVER_SUCCEEDS")
  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried before Serializable, so a type that implements both is stored with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
        result.putParcelable("category", this.category as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
        result.putSerializable("category", this.category as Serializable)
      } else {
        // Fails at the moment arguments is read, not when the action is created.
        throw UnsupportedOperationException(Category::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override public fun toString(): String = "ActionSingleCategoryToCategoryPicker(category=$category)"
}
