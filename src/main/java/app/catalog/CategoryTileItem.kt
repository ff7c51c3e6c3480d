package app.catalog

import com.brasario.models.auction.category.Category

/** A category shown as a tile; a click opens [category]. */
class CategoryTileItem(val category: Category, val onClickCategory: (Category) -> Unit)
