/*
 * Holds a private helper that maps a category list to map categories against one chosen category.
 */
package nl.brasario.auctionplatform.features.map.presentation

import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.map.model.toMapCategories

private fun mapCategories(list: List<Category>, category: Category) =
    list.toMapCategories(category)
