/*
 * Rebuilds the category screen's navigation arguments from a Bundle. The category is required and
 * must not be null, while sortingMode and location are optional and fall back to null when their
 * keys are absent.
 */
package app.category.picker

import android.os.Bundle
import android.os.Parcelable
import com.brasario.models.auction.category.Category
import java.io.Serializable
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation
import androidx.navigation.NavArgs

public data class CategoryFragmentArgs(
  public val category: Category,
  public val sortingMode: String? = null,
  public val location: CategoryLocation? = null,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
      // Uses this class's loader so that the Parcelable or Serializable values can be
      // unmarshalled.
      bundle.classLoader = CategoryFragmentArgs::class.java.classLoader
      val __category : Category?
      if (bundle.containsKey("category")) {
        // Category is checked for Parcelable or Serializable before it is read; any other type
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
            Serializable::class.java.isAssignableFrom(Category::class.java)) {
          __category = bundle.get("category") as Category?
        } else {
          throw UnsupportedOperationException(Category::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key and a key mapped to null both fail, with different messages.
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      if (__category == null) {
        throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
      }
      val __sortingMode : String?
      if (bundle.containsKey("sortingMode")) {
        // A key that is present but holds null still gives null here, the same as an absent key.
        __sortingMode = bundle.getString("sortingMode")
      } else {
        __sortingMode = null
      }
      val __location : CategoryLocation?
      if (bundle.containsKey("location")) {
        // Location goes through the same Parcelable or Serializable check as category, but a
        // missing key is allowed.
        if (Parcelable::class.java.isAssignableFrom(CategoryLocation::class.java) ||
            Serializable::class.java.isAssignableFrom(CategoryLocation::class.java)) {
          __location = bundle.get("location") as CategoryLocation?
        } else {
          throw UnsupportedOperationException(CategoryLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __location = null
      }
      // Values follow the constructor order: category, then sortingMode, then location.
      return CategoryFragmentArgs(__category, __sortingMode, __location)
    }
  }
}
