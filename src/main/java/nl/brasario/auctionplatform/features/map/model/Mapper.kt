/*
 * Converts location and category data into types for the map screen.
 */
package nl.brasario.auctionplatform.features.map.model

import com.brasario.models.auction.category.Category
import com.google.android.gms.maps.model.LatLng
import nl.brasario.auctionplatform.features.locationdialog.model.CategoryLocation

fun CategoryLocation.toLatLng(): LatLng {
    return LatLng(latitude.toDouble(), longitude.toDouble())
}

fun List<Category>.toMapCategories(selectedCategory: Category?): MapCategories {
    return MapCategories(
        categories = this,
        selectedCategory = selectedCategory?.let {
            // Uses the list's own entry with a matching id, so the selection matches an item in
            // categories; an unmatched selection is kept as given.
            this.firstOrNull { category -> category.id == it.id } ?: selectedCategory
        },
    )
}
