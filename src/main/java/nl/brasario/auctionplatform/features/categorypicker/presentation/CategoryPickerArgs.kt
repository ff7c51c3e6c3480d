/*
 * Carries the picker's single category argument through a Bundle. toBundle writes it under
 * "category", and fromBundle reads it back and rejects a bundle that lacks it.
 */
package nl.brasario.auctionplatform.features.categorypicker.presentation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brasario.models.auction.category.Category

/**
 * The category picker's navigation arguments: the category the picker opens on, under the key
 * "category" (see CategoryToPickerAction).
 */
data class CategoryPickerArgs(val category: Category) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("category", category) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CategoryPickerArgs {
            // The class loader is set before reading so that the Category parcelable can be
            // unmarshalled.
            bundle.classLoader = CategoryPickerArgs::class.java.classLoader
            // A missing or null entry makes requireNotNull throw IllegalArgumentException, because
            // the argument has no default.
            val category = requireNotNull(bundle.getParcelable<Category>("category")) {
                "Argument \"category\" is missing and does not have an android:defaultValue"
            }
            return CategoryPickerArgs(category)
        }
    }
}
